/*
 * Wraps a single nonce string in its own immutable value type.
 */
package jp.co.vellera.entity.auth

data class AuthNonceEntity (
    val nonce: String
)
