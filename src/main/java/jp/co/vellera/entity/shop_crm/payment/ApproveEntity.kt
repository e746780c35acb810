/*
 * Models the response to a payment approval: whether it succeeded, a message, reward and price
 * amounts, shop and payment ids, a scheduled granting time, the shop name, and a campaign block.
 * The campaign block groups the post-purchase popups by kind, so a caller reads each kind as its
 * own list.
 */
package jp.co.vellera.entity.shop_crm.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.vellera.webapi.common.AlliancePopup
import jp.co.vellera.webapi.common.CommonPopup
import jp.co.vellera.webapi.common.CouponPopup
import jp.co.vellera.webapi.common.MultiplePrizesPopup
import jp.co.vellera.webapi.common.Roulette
import jp.co.vellera.webapi.common.SelectGiftPopup

/** 購入後のキャンペーン情報や付与内容を受け取るモデル */
data class ApproveEntity(
    val status: Boolean,
    val message: String,
    val reward: Int,
    val price: Int,
    val vellera_shop_id: Int,
    val payment_id: Int,
    val campaign: Campaign,
    val scheduled_granting_time: Int,
    val shop_name: String
) {

    data class Campaign(
        @SerializedName("commonPopup")
        val commonPopup: List<CommonPopup>,

        @SerializedName("selectGiftPopup")
        val selectGiftPopup: List<SelectGiftPopup>,

        @SerializedName("roulette")
        val roulette: List<Roulette>,

        @SerializedName("coupons")
        val coupons: List<CouponPopup>,

        @SerializedName("alliancePopup")
        val alliancePopup: List<AlliancePopup>,

        @SerializedName("shopStatusCards")
        val shopStatusCards: List<MemberShopStatusCardPopup>,

        @SerializedName("multiplePrizesPopup")
        val multiplePrizesPopup: List<MultiplePrizesPopup>?
    ) : Serializable

}
