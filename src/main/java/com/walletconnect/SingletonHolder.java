/*
 * getInstance always returns the single Instance object, which is created when the nested class
 * loads.
 */
package com.walletconnect;

public abstract class SingletonHolder {

    public static final class Instance extends SingletonHolder {
        public static final Instance INSTANCE = new Instance();
    }
    public static SingletonHolder getInstance() {
        return Instance.INSTANCE;
    }
}
