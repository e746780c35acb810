package com.walletconnect

/**
 * Host of a campaign popup: told which popup (request code) closed and how.
 */
interface q84 {
    /**
     * requestCode tells the popups apart and resultCode says how one closed. data may be null.
     */
    fun h(requestCode: Int, resultCode: Int, data: Any?)
}
