package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.dd5
import com.walletconnect.u22

class WalletUserApi : u22<WalletUserApi.UserApiService>() {
    @Keep
    data class MyVelleRaGiftItemForPaymentDetail(
        val id: Int,
        val name: String,
        val image: String,
        val expiresAt: String,
        val description: String,
        val termOfUse: String,
        val validShops: String,
        val notes: String,
        val brandId: Int,
        val brandName: String,
        val brandImage: String,
        val discountAmount: Int,
        val discountCurrency: MyVelleRaGiftItemForPayment.Currency,
    )


    @Keep
    data class PaymentHistoryRequest(val page: Int)

    /**
     * nextPage is an Int that is never null, so every response carries a value for it.
     */
    @Keep
    data class PaymentHistoryResponse(val nextPage: Int, val history: List<PaymentHistory>)

    /**
     * Fields typed with ? may be null for an entry. All point values and timestamps except
     * pointStatus are nullable.
     */
    @Keep
    data class PaymentHistory(
        val  paymentId: String,
        val  paymentTotalAmount: Int,
        val  paymentCurrency: Currency,
        val  paidTimestamp: Int,
        val  pointAmount: String?,
        val  pointExpirationTimestamp: Int?,
        val  pointStatus: Status,
        val  scheduledGrantingPointTimestamp: Int?,
        val  scheduledGrantingPointTimeTitle: String?,
        val  shopName: String,
        val  pointAmountTextColor: String?,
    ) {

        @Keep
        enum class Currency {
            @dd5("yen")
            YEN
        }


        /**
         * Each constant carries its own dd5 string. A new status needs both a constant and a
         * matching dd5 value.
         */
        @Keep
        enum class Status {
            @dd5("waiting")
            WAITING,

            @dd5("planning")
            PLANNING,

            @dd5("increased")
            INCREASED,

            @dd5("expired")
            EXPIRED,


            @dd5("unknown")
            UNKNOWN
        }
    }
    @Keep
    data class PaymentHistoryDetailRequest(val paymentId: String)


}
