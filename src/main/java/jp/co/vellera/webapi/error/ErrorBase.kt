/*
 * Error holding a required message and an optional raw JSON detail object.
 */
package jp.co.vellera.webapi.error

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class ErrorBase(val message: String, val detail: JsonObject?)
