/*
 * Holds one coupon popup payload as Gson reads it from JSON. Each property is bound to the JSON
 * key named in its @SerializedName, so renaming a Kotlin property leaves the wire format
 * unchanged, while editing an annotation string changes which key is read. The class implements
 * Serializable and t40, and all of its fields are immutable vals.
 */
package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.walletconnect.t40
import java.io.Serializable

@Keep
data class CouponPopup(
    @SerializedName("shopName")
    val shopName: String,
    @SerializedName("given")
    val given: Boolean,
    @SerializedName("visitTimesThisMonth")
    val visitTimesThisMonth: Int,
    @SerializedName("visitTimesTotal")
    val visitTimesTotal: Int,
    @SerializedName("visitTimesNeedToBeGiven")
    val visitTimesNeedToBeGiven: Int,
    @SerializedName("visitTimesAchieved")
    val visitTimesAchieved: Int,
    @SerializedName("isTopUser")
    val isTopUser: Boolean,
    @SerializedName("visitTimesTopUserThisPeriod")
    val visitTimesTopUserThisPeriod: Int,
    @SerializedName("mostVisitCouponAggregationStart")
    val mostVisitCouponAggregationStart: Int,
    @SerializedName("mostVisitCouponAggregationEnd")
    val mostVisitCouponAggregationEnd: Int,
    @SerializedName("endDate")
    val endDate: Int,
    @SerializedName("animation")
    val animation: String,
    @SerializedName("givingTermTitle")
    val givingTermTitle: String,
    @SerializedName("couponImageUrl")
    val couponImageUrl: String,
    @SerializedName("couponTitle")
    val couponTitle: String,
) : Serializable, t40
