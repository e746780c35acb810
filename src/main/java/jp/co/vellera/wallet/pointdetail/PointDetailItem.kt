package jp.co.vellera.wallet.pointdetail

import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * Rows of the point detail list, in the order PointDetailViewModel builds them: the total, the
 * normal (review) points, the special campaign points, the expiry link, the help note while it is
 * shown, then the history title and one row per history entry.
 */
sealed class PointDetailItem {
    data class TotalPoint(val amount: String) : PointDetailItem()

    /**
     * Both strings are shown as the view model passes them; they are empty while no balance is
     * known.
     */
    data class ReviewPoint(val amount: String, val expiresAt: String) : PointDetailItem()

    data class SpecialCampaignPoint(val point: WalletUserApi.CampaignPoint) : PointDetailItem()

    /**
     * These rows carry no data, so every use is the one instance.
     */
    object OpenExpiry : PointDetailItem()

    object PointHelp : PointDetailItem()

    data class Header(val title: String) : PointDetailItem()

    data class History(val history: WalletUserApi.History) : PointDetailItem()
}
