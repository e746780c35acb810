/*
 * Pairs an integer error code with an optional ErrorBase holding the message and detail.
 */
package jp.co.vellera.webapi.error

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    val errorCode: Int,
    val errorBase: ErrorBase?
)
