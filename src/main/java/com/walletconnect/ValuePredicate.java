/*
 * A generic test on a value, plus a public clone that returns Object rather than T.
 */
package com.walletconnect;

/**
 * Predicate接口
 * 覆写了Cloneable（clone()方法）
 */
public interface ValuePredicate<T> extends Cloneable{
    boolean test(T t);
    Object clone();
}
