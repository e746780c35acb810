/*
 * Wraps one key string and, being a data class, compares instances by it.
 */
package jp.co.vellera.entity.auth

data class TwoFactorEntity(
    val key: String
)
