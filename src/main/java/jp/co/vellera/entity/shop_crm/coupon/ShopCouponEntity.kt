/*
 * Models one coupon given to a user, read from JSON by Gson, with each property bound to its JSON
 * key by @SerializedName. Shop data sits in the nested IssuingShop and display text in Detail.
 * Only used and usedAt are var, so the usage state can change on an existing instance. usedAt is
 * nullable.
 */
package jp.co.vellera.entity.shop_crm.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ShopCouponEntity(

    @SerializedName("couponId")
    val couponId: String,
    @SerializedName("uniqueId")
    val uniqueId: String,
    @SerializedName("detail")
    val detail: Detail,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("givenAt")
    val givenAt: String,
    @SerializedName("velleraShopIds")
    val velleraShopIds: List<Int>,
    @SerializedName("targetShopsHtml")
    val targetShopsHtml: String,
    @SerializedName("used")
    var used: Int,
    @SerializedName("usedAt")
    var usedAt: String?,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("photoContestReviewId")
    val photoContestReviewId: Int,
    @SerializedName("givingTermTitle")
    val givingTermTitle: String,
    @SerializedName("issuingShop")
    val issuingShop: IssuingShop,
    @SerializedName("deeplink")
    val deepLink: String,
) : Serializable {
    /**
     * Must stay Serializable, because serializing a coupon also serializes this field.
     */
    data class IssuingShop(

        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("logoUrl")
        val logoUrl: String

    ) : Serializable


    /**
     * Also Serializable, for the same reason as IssuingShop.
     */
    data class Detail(

        @SerializedName("imageUrl")
        val imageUrl: String,
        @SerializedName("nameTitle")
        val nameTitle: String,
        @SerializedName("subTitle")
        val subTitle: String,
        @SerializedName("targetShopsText")
        val targetShopsText: String,
        @SerializedName("targetShopsUrl")
        val targetShopsUrl: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("useTerms")
        val useTerms: String,
        @SerializedName("overview")
        val overview: String,

        ) : Serializable
}
