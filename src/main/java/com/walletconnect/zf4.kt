package com.walletconnect

import java.io.Serializable
import jp.co.vellera.webapi.appApi.VipOffersApi

/**
 * The state of a VIP offer (or mobile order) purchase, handed from the purchasing procedure to the
 * purchase screens: the item, the chosen card, the points used and how the user pays. The points
 * fields change in place once the user has chosen how many points to use ([pointUsed]).
 */
data class zf4(
    var detail: VipOffersApi.VipOffersItemDetail,
    val itemInfo: wm0? = null,
    var pointsText: String = "",
    var usedPoints: Int = 0,
    val paymentMethod: oh0.g0? = null,
    var pointUsed: Boolean = false,
    val remainingPoints: String? = null,
    val mobileOrder: Boolean = false,
) : Serializable {
    fun c(): wm0? = itemInfo
    fun d(): VipOffersApi.VipOffersItemDetail = detail
    fun e(): String = pointsText
    fun f(): Int = usedPoints
    fun i(): Boolean = pointUsed
    fun j(): Boolean = mobileOrder
    fun k(detail: VipOffersApi.VipOffersItemDetail) { this.detail = detail }
    fun l(pointsText: String) { this.pointsText = pointsText }
    fun m(usedPoints: Int) { this.usedPoints = usedPoints }
    fun o(pointUsed: Boolean) { this.pointUsed = pointUsed }
}

typealias ItemDetailState = zf4
