/*
 * Callback that does nothing, the default completion for convertYenToPoint.
 */
package com.walletconnect

object EmptyAction : () -> Unit {
    override fun invoke() {
    }

}
