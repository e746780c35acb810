package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as dd5
import com.walletconnect.t40
import java.io.Serializable

@Keep
data class CouponPopup(
    @dd5("shopName")
    val shopName: String,
    @dd5("given")
    val given: Boolean,
    @dd5("visitTimesThisMonth")
    val visitTimesThisMonth: Int,
    @dd5("visitTimesTotal")
    val visitTimesTotal: Int,
    @dd5("visitTimesNeedToBeGiven")
    val visitTimesNeedToBeGiven: Int,
    @dd5("visitTimesAchieved")
    val visitTimesAchieved: Int,
    @dd5("isTopUser")
    val isTopUser: Boolean,
    @dd5("visitTimesTopUserThisPeriod")
    val visitTimesTopUserThisPeriod: Int,
    @dd5("mostVisitCouponAggregationStart")
    val mostVisitCouponAggregationStart: Int,
    @dd5("mostVisitCouponAggregationEnd")
    val mostVisitCouponAggregationEnd: Int,
    @dd5("endDate")
    val endDate: Int,
    @dd5("animation")
    val animation: String,
    @dd5("givingTermTitle")
    val givingTermTitle: String,
    @dd5("couponImageUrl")
    val couponImageUrl: String,
    @dd5("couponTitle")
    val couponTitle: String,
) : Serializable, t40
