package com.walletconnect

/**
 * HTTP status codes that the API clients compare responses with.
 */
enum class p91(val code: Int) {
    /**
     * Compare against code, not against the ordinal or the name.
     */
    HTTP_OK_200(200)
}
