package jp.co.vellera.webapi.error

import androidx.annotation.Keep
import com.walletconnect.dd5

/**
 * The error code arrives as a string under the key error_code.
 */
@Keep
data class ErrorDetail(
    @dd5("error_code") val errorCode:String
)
