package com.walletconnect

/**
 * Posted on [EventBus] when a shop is added to or removed from the want-to-go list.
 */
data class WentToGoEvent(val code: Int)
