/*
 * Describes a shop status card popup from the approval campaign: the brand, its logo image, the
 * member's current rank and the full list of ranks.
 */
package jp.co.vellera.entity.shop_crm.payment

import com.google.gson.annotations.SerializedName
import com.walletconnect.ShopStatusCardItem
import com.walletconnect.t40

import java.io.Serializable

/**
 * Besides Serializable, it implements ShopStatusCardItem and t40. currentRank is its own Rank
 * value, not an index into ranks.
 */
data class MemberShopStatusCardPopup(
    @SerializedName("shopStatusCardId")
    val shopStatusCardId: Int,
    @SerializedName("brandName")
    val brandName: String,
    @SerializedName("shopLogoImage")
    val shopLogoImage: String,
    @SerializedName("currentRank")
    val currentRank: Rank,
    @SerializedName("ranks")
    val ranks: List<Rank>
) : Serializable, ShopStatusCardItem, t40 {

    /**
     * Rank is also Serializable, so nested ranks serialize with the card.
     */
    data class Rank(
        @SerializedName("tier")
        val tier: Int,
        @SerializedName("rankName")
        val rankName: String,
        @SerializedName("rankNameEnglish")
        val rankNameEnglish: String,
        @SerializedName("stampRangeStartCount")
        val stampRangeStartCount: Int
    ) : Serializable

}
