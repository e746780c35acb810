/*
 * Holds only a transaction number string and, unlike its neighbours, is not Serializable.
 */
package jp.co.vellera.entity.wallet

data class WalletSwapEntity(
    var transaction_number: String
)
