package jp.co.vellera.utils

import com.walletconnect.JsonFieldName

/**
 * Serialized with the JSON field name "token" for the temporary user create API.
 */
data class TemporaryUserCreateApiConfiguration(
    @field:JsonFieldName("token")
    val token: String
)
