package jp.co.vellera.webapi.walletApiService

import android.graphics.Color
import androidx.annotation.Keep
import com.walletconnect.dd5
import com.walletconnect.u22
import jp.co.vellera.R

object WalletUserApi : u22<WalletUserApi.UserApiService>() {
    @Keep
    data class SettingResponse(
        val registered: Boolean,
        val two_factor: Boolean,
        val visible_balance_time: Int,
        val registered_email: String?,
        val vip_offers_available: Boolean?,
        val vip_offers_button_show: Boolean?,
        val vip_offers_alliances: List<String>?,
        val is_registered_tel: Boolean,
        val is_agreed_reward_terms: Boolean,
        val is_agreed_exchange_for_syc_notes: Boolean
    )

    @Keep
    data class EditVisibleBalanceBody(
        val visible_time: Int
    )

    @Keep
    data class HistoryBody(
        val limit: Int,
        val page: Int
    )

    @Keep
    data class HistoryResponse(
        val type: String,
        val next_page: Int,
        val history: ArrayList<History>
    )

    @Keep
    data class History(
        val id: Int,
        val title: String,
        val time: Int,
        val amount: String,
        val type: String,
        val status: Status,
        val reason: Reason,
        val reviewId: Long,
        val scheduledGrantingTime: Int,
        val scheduledGrantingTimeTitle: String,
        val icon: String,
        val amountTextColor: String
    ) {
        /**
         * Text colour and the processing indicator are fixed per status here. The two pending
         * states (PLANNING, PROCESSING) share one grey and show the indicator, while settled
         * states use green or red and hide it.
         */
        enum class Status(val textColor: Int, val isProcessingVisible: Boolean) {
            /**
             * Each dd5 string is the value this constant is matched against in responses, so
             * renaming a constant is harmless but editing the string changes which input maps to
             * it.
             */
            @dd5("planning")
            PLANNING(Color.parseColor("#919191"), true),
            @dd5("processing")
            PROCESSING(Color.parseColor("#919191"), true),
            @dd5("increased")
            INCREASED(Color.parseColor("#47D07D"), false),
            @dd5("decreased")
            DECREASED(Color.parseColor("#FF5F6D"), false)
        }

        /**
         * Each reason is tied to a bundled drawable, so adding a reason needs a matching icon
         * resource.
         */
        enum class Reason(val iconResourceId: Int) {
            @dd5("return")
            RETURN(R.drawable.ic_cashback_point_icon),
            @dd5("review")
            REVIEW(R.drawable.ic_review_point_icon),
            @dd5("purchased_item")
            PURCHASED_ITEM(R.drawable.ic_use_point_icon)
        }
    }
}
