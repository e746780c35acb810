/*
 * Turns a reflected java.lang.reflect.Type into a value of T through its single convert method.
 */
package com.walletconnect;

import java.lang.reflect.Type;

public interface TypeConverter<T> {
    T convert(Type type);
}
