/*
 * Holds a map of cache entries presized to 64 and a reference to the latest value, which starts
 * out null.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class RequestCache
{
    public final HashMap<Object, CacheEntry<Object>> entries;
    public final AtomicReference<Object> latest;
    
    public RequestCache() {
        this.entries = new HashMap<Object, CacheEntry<Object>>(64);
        this.latest = new AtomicReference<Object>();
    }
}
