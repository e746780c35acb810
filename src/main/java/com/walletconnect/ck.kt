package com.walletconnect

class ck(value: rj) : lh0<rj>(value) {
    /**
     * Returns the type of the wrapped value; module is unused.
     */
    override fun a(module: mf3): wt2 {
        return b().type
    }

}
