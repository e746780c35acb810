/*
 * Builds the use text for an item. Unused items get a use label that depends on the item kind.
 * Used items get the used label, with the use date in the device's long date style placed before
 * it when usedAt parses.
 */
package jp.co.vellera.vipOffers

import android.app.Application

import java.text.SimpleDateFormat
import java.util.Date

import jp.co.vellera.R
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVipOffersItemDetail

internal class UsageTextMapper(
    private val application: Application
) : Function1<MyVipOffersItemDetail, String> {

    override fun invoke(detail: MyVipOffersItemDetail): String {
        val defaultUseText = if (detail.isMobileOrder) {
            application.getString(R.string.common_use2)
        } else {
            application.getString(R.string.vip_offers_use)
        }
        val usedText = application.getString(R.string.coupon_list_already_used_text)
        return if (detail.used) {
            // A null usedAt gives just the used label; otherwise the date and the label are joined
            // by one space.
            parseIsoDateTime(detail.usedAt)?.let {
                java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(it) +
                        " $usedText"
            } ?: usedText
        } else {
            defaultUseText
        }
    }

    /**
     * Returns null for null input and builds a new formatter on each call.
     */
    private fun parseIsoDateTime(dateText: String?): Date? {
        if (dateText == null) return null
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        return dateFormat.parse(dateText)
    }
}
