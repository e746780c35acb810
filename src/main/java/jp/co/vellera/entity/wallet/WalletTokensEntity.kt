/*
 * Serializable description of one token: its address, name, symbol and icon strings.
 */
package jp.co.vellera.entity.wallet

import java.io.Serializable

data class WalletTokensEntity(
    var token_address: String,
    var name: String,
    var symbol: String,
    var icon: String
) : Serializable
