/*
 * Forwards params and key info to BaseKeySet and keeps the given key-type array reference as is.
 */
package com.walletconnect;

public abstract class AbstractKeySet extends BaseKeySet {

    public final KeyTypeInfo[] keys;

    public AbstractKeySet(KeyParams params, KeyTypeInfo keyInfo, KeyTypeInfo[] keys) {
        super(params, keyInfo);
        this.keys = keys;
    }
}
