/*
 * Declares a function base whose implementations must report their parameter count.
 */
package com.walletconnect

import kotlin.jvm.internal.FunctionBase

public interface ArityFunction<out R> : FunctionBase<R> {
    public override val arity: Int
}
