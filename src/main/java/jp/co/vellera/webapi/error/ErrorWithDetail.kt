/*
 * Error holding a required message and an optional typed ErrorDetail in place of raw JSON.
 */
package jp.co.vellera.webapi.error

import androidx.annotation.Keep

@Keep
data class ErrorWithDetail(val message: String, val detail: ErrorDetail?)
