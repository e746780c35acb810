package com.walletconnect

import java.math.BigDecimal
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * The wallet balance that the application holds (ApplicationViewModel.myWalletBalance): the SYC and
 * point amounts split for display, and the point kinds with their expiry, as the balance API sends
 * them.
 */
sealed class cf3 {

    /** A SYC amount: the whole value, its integer part and its decimal part (".5" or ""). */
    data class c(val amount: BigDecimal, val integer: Int, val decimal: String) : cf3() {
        fun a(): BigDecimal = amount
        fun b(): Int = integer
        fun c(): String = decimal
    }

    /** A point amount: the whole value, its integer part and its decimal part (".5" or ""). */
    data class d(val amount: BigDecimal, val integer: Int, val decimal: String) : cf3() {
        fun a(): BigDecimal = amount
        fun b(): Int = integer
        fun c(): String = decimal
    }

    /** The user's balance; the screens update it in place and post it again. */
    class a : cf3() {
        private var syc = c(BigDecimal.ZERO, 0, "")
        private var point = d(BigDecimal.ZERO, 0, "")
        private var reviewPoint = ""
        private var reviewPointExpiresAt = ""
        private var oldReviewPoint = ""
        private var reviewPointTotal = ""
        private var returnPoint = ""
        private var returnPointExpiresAt = ""
        private var oldReturnPoint = ""
        private var returnPointTotal = ""
        private var recentExpiringCampaignPoint = ""
        private var recentCampaignPointExpiresAt = ""
        private var campaignPointTotal = ""
        private var waitingForExchangePoint: WalletUserApi.PointWaitingForExchange? = null
        private var campaignPoints: List<WalletUserApi.CampaignPoint>? = null
        private var specialCampaignPoints: List<WalletUserApi.CampaignPoint>? = null
        private var rate = 0.0
        private var comparison = 0.0

        fun a(): List<WalletUserApi.CampaignPoint>? = campaignPoints
        fun b(): c = syc
        fun c(): d = point
        fun e(): String = oldReturnPoint
        fun f(): String = oldReviewPoint
        fun g(): WalletUserApi.PointWaitingForExchange? = waitingForExchangePoint
        fun i(): String = recentCampaignPointExpiresAt
        fun j(): String = recentExpiringCampaignPoint
        fun k(): String = returnPoint
        fun l(): String = returnPointExpiresAt
        fun m(): String = reviewPoint
        fun n(): String = reviewPointExpiresAt

        fun t(value: c) { syc = value }
        fun s(value: d) { point = value }
        fun D(value: String) { reviewPoint = value }
        fun E(value: String) { reviewPointExpiresAt = value }
        fun v(value: String) { oldReviewPoint = value }
        fun F(value: String) { reviewPointTotal = value }
        fun A(value: String) { returnPoint = value }
        fun B(value: String) { returnPointExpiresAt = value }
        fun u(value: String) { oldReturnPoint = value }
        fun C(value: String) { returnPointTotal = value }
        fun z(value: String) { recentExpiringCampaignPoint = value }
        fun y(value: String) { recentCampaignPointExpiresAt = value }
        fun p(value: String) { campaignPointTotal = value }
        fun w(value: WalletUserApi.PointWaitingForExchange?) { waitingForExchangePoint = value }
        fun q(value: List<WalletUserApi.CampaignPoint>?) { campaignPoints = value }
        fun G(value: List<WalletUserApi.CampaignPoint>?) { specialCampaignPoints = value }
        fun x(value: Double) { rate = value }
        fun r(value: Double) { comparison = value }

        // The names that the wallet home's balance card (WalletFragment, as Balances) reads.
        val detail: c get() = syc
        val name: String get() = point.amount.toPlainString()
        val primary: Double get() = rate
        val secondary: Double get() = comparison
        // The special campaign points, for the point detail list (wallet/pointdetail).
        val specialCampaigns: List<WalletUserApi.CampaignPoint>? get() = specialCampaignPoints

        companion object {
            /** An empty balance, filled by the setters. */
            fun a(): a = cf3.a()
        }
    }
}
