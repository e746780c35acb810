/*
 * Serializable holder for one token's balance and pending totals, with the amounts kept as
 * strings.
 */
package jp.co.vellera.entity.wallet

import java.io.Serializable

data class WalletBalanceEntity(
    var token_address: String,
    var balance: String,
    var pending_count: Int,
    var pending_amount: String
) : Serializable
