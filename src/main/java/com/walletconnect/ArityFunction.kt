package com.walletconnect

public interface ArityFunction<out R> : FunctionBase<R> {
    /**
     * Number of parameters this function takes.
     */
    public val arity: Int
}
