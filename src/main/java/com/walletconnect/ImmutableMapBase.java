/*
 * Immutable map holder with one shared empty instance; each ImmutableMapImpl keeps its entries map
 * fixed from construction, while entryView is transient, starts null and is not serialized.
 */
package com.walletconnect;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public abstract class ImmutableMapBase {

    public static ImmutableMapBase empty(){
        return ImmutableMapImpl.empty();
    }

    public static class ImmutableMapImpl extends ImmutableMapBase implements Serializable{

        /**
         * Shared by every caller of empty(), so an empty map is never allocated twice.
         */
        public static final ImmutableMapBase.ImmutableMapImpl EMPTY =
                new ImmutableMapBase.ImmutableMapImpl(Collections.<String, Object>emptyMap());

        public static ImmutableMapBase empty() {
            return EMPTY;
        }
        public static final Object SENTINEL = new Object();

        public final Map<?, ?> entries;
        public transient Map<Object, Object> entryView;

        public ImmutableMapImpl(Map<?, ?> entries){
            this.entries = entries;
            this.entryView = null;
        }
    }
}
