package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.ApiClient2

/*
 * Wallet user API. The nested classes below are the response models for the wallet
 * balance, campaign points and points waiting for exchange.
 */
class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>() {
    @Keep
    data class BalanceResponse(
        val syc: String,
        val point: String,
        val review_point: String,
        val review_point_expires_at: String,
        val old_review_point: String,
        val review_point_total: String,
        val return_point: String,
        val return_point_expires_at: String,
        val old_return_point: String,
        val return_point_total: String,

        val recentExpiringCampaignPoint: String,
        val recentCampaignPointExpiresAt: String,
        val campaignPointTotal: String,
        val waitingForExchangePoint: PointWaitingForExchange?,

        val campaignPoints: List<CampaignPoint>,
        val specialCampaignPoints: List<CampaignPoint>,

        val latest_received_syc: Long
    )

    /**
     * Nullable in BalanceResponse, so an absent waiting-for-exchange entry arrives as null.
     * Amounts and times stay as strings exactly as received.
     */
    @Keep
    data class PointWaitingForExchange(
        val title: String,
        val subTitle: String?,
        val icon: String?,
        val point: String,
        val expiresAt: String
    )

    /**
     * Used for both campaignPoints and specialCampaignPoints lists.
     */
    @Keep
    data class CampaignPoint(
        val title: String,
        val subTitle: String?,
        val icon: String?,
        val point: String,
        val recentExpiresAt: String
    )
}
