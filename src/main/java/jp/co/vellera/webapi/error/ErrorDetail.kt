/*
 * Carries a string error code read from the JSON key error_code.
 */
package jp.co.vellera.webapi.error

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorDetail(
    @SerializedName("error_code") val errorCode:String
)
