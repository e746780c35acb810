package com.walletconnect

import java.io.Serializable

/**
 * The reward of a payment, handed to RewardReceiveCompleteActivity as "PARAMETER": the shop, the
 * amount of the reward and when it is granted (epoch seconds).
 */
data class tk4(val shopName: String, val amount: Int, val scheduledGrantingTime: Int) : Serializable {
    fun a(): Int = amount

    /**
     * Epoch seconds, not milliseconds. Multiply by 1000L before passing it to an API that expects
     * milliseconds.
     */
    fun b(): Int = scheduledGrantingTime

    fun c(): String = shopName
}

/**
 * Other code can use the readable name, and both names refer to the same class.
 */
typealias ReceiveRewardAmountData = tk4
