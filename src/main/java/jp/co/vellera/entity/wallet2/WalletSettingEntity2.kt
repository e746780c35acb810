/*
 * Immutable settings record whose four properties are all val, unlike the var-based wallet
 * classes.
 */
package jp.co.vellera.entity.wallet2

data class WalletSettingEntity2(
    val registered: Boolean,
    val two_factor: Boolean,
    val visible_balance_time: Int,
    val registered_email: String
)
