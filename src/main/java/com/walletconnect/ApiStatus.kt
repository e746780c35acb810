/*
 * Names the outcomes of an API call: success, or one of three kinds of failure.
 */
package com.walletconnect

enum class ApiStatus {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR,
}
