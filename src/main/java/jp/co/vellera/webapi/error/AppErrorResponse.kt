/*
 * Pairs an integer status with an optional message for error responses.
 */
package jp.co.vellera.webapi.error

import androidx.annotation.Keep

@Keep
data class AppErrorResponse(
    val status: Int,
    val message: String?
)
