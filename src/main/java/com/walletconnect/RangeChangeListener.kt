/*
 * Lambda-friendly callback for a changed item range with an optional payload.
 */
package com.walletconnect

fun interface RangeChangeListener {
    fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?)
}
