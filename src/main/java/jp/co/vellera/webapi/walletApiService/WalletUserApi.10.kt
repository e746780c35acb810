package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.u22
import java.io.Serializable

/**
 * Each response type is nested here so it is reached as WalletUserApi.PaymentHistoryDetail, next
 * to the UserApiService type this class passes to u22.
 */
class WalletUserApi : u22<WalletUserApi.UserApiService>() {

    // 支払い履歴詳細用response
    @Keep
    data class PaymentHistoryDetail(
        val paymentId: String,
        val paymentTotalAmount: Int,
        val paymentPaidAmount: Int,
        val paymentCurrency: PaymentHistory.Currency,
        val paidTimestamp: Int,
        val velleraGiftItemDiscountAmount: Int,
        val pointDiscountAmount: Int,
        val pointAmount: String?,
        val pointExpirationTimestamp: Int?,
        val pointStatus: PaymentHistory.Status,
        val scheduledGrantingPointTimestamp: Int?,
        val scheduledGrantingPointTimeTitle: String?,
        val shopName: String,
        val shopLogo: String,
        val pointAmountBackgroundColor: String?,
        val customerCount: Int?,
    ): Serializable{ }

}
