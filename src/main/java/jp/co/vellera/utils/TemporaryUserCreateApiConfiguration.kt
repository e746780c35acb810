/*
 * JSON model holding a single token, read from the "token" field.
 */
package jp.co.vellera.utils

import com.google.gson.annotations.SerializedName as JsonFieldName

data class TemporaryUserCreateApiConfiguration(
    @field:JsonFieldName("token")
    val token: String
)
