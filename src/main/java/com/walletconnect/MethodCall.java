/*
 * Pairs a reflected Method with a read-only argument list and prints them as declaring class,
 * method name and arguments.
 */
package com.walletconnect;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class MethodCall {
    public final List<?> arguments;
    public final Method method;

    public MethodCall(Method method, List<?> list) {
        this.method = method;
        // The wrapper is a view over the given list, so later changes to that list still show
        // here.
        this.arguments = Collections.unmodifiableList(list);
    }

    public Method getMethod() {
        return this.method;
    }

    @Override
    public String toString() {
        return String.format("%s.%s() %s", new Object[]{this.method.getDeclaringClass().getName(), this.method.getName(), this.arguments});
    }
}
