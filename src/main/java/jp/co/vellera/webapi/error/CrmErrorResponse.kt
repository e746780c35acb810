/*
 * Error body with an optional message and a nullable integer code read from the error_code key.
 */
package jp.co.vellera.webapi.error

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CrmErrorResponse(
    val message: String?,
    @SerializedName("error_code") val errorCode: Int?
)
