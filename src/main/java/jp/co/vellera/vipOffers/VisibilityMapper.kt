/*
 * Returns GONE for mobile-order items and VISIBLE for all others, for use as a LiveData map
 * function.
 */
package jp.co.vellera.vipOffers

import android.view.View

import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVipOffersItemDetail

internal object VisibilityMapper : Function1<MyVipOffersItemDetail, Int> {

    override fun invoke(detail: MyVipOffersItemDetail): Int {
        return if (detail.isMobileOrder) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
