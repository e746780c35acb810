/*
 * Maps an item detail to its code label: the mobile-order label when isMobileOrder is set, and the
 * VIP-offer label otherwise.
 */
package jp.co.vellera.vipOffers

import android.app.Application

import jp.co.vellera.R
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVipOffersItemDetail

internal class CodeLabelMapper(
    private val application: Application
) : Function1<MyVipOffersItemDetail, String> {

    override fun invoke(detail: MyVipOffersItemDetail): String {
        return if (detail.isMobileOrder) {
            application.getString(R.string.mobile_order_code)
        } else {
            application.getString(R.string.vip_offers_code)
        }
    }
}
