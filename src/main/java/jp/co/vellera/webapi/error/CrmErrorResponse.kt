package jp.co.vellera.webapi.error

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as dd5

/**
 * Both fields are nullable because either may be absent from the body.
 */
@Keep
data class CrmErrorResponse(
    val message: String?,
    @dd5("error_code") val errorCode: Int?
)
