/*
 * Nests two data classes: a token pair, and wallet details with a nullable user ID and pass code.
 */
package jp.co.vellera.utils

class KeyStoreDateModels {
    data class UserInfo (
        val oldToken: String,
        val token: String
    )

    data class WalletInfo2(
        val userId: String?,
        val passCode: String?,
        val invisibleTime: Int,
    )
}
