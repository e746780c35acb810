/*
 * Serializable holder of three wallet settings: two flags and an integer currency.
 */
package jp.co.vellera.entity.wallet

import java.io.Serializable

data class WalletSettingEntity(
    var tel: Boolean,
    var currency: Int,
    var twoFactor: Boolean
) : Serializable
