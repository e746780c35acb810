/*
 * Groups a review id, an experience amount, emblems, a title, and an optional shop name, roulette
 * and popup. Both this class and the nested Roulette implement Serializable, so the whole value
 * can travel as one object.
 */
package jp.co.vellera.entity.review

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.vellera.entity.EmblemEntity
import jp.co.vellera.entity.TitleEntity
import jp.co.vellera.webapi.common.CommonPopup

data class ReviewPostEntity(
    val review_id: Long,
    val experience: Int,
    val emblems: List<EmblemEntity>,
    val title: TitleEntity,
    @SerializedName("super_regular_shop_name")
    val superRegularShopName: String?,
    val roulette: Roulette?,
    val commonPopup: CommonPopup?
) : Serializable {
    /**
     * Every image and title field is declared non-null.
     */
    data class Roulette(
        val roulette_id: Long,
        val roulette_image: String,
        val background_image: String,
        val header_image: String,
        val title: String,
        val arrow_image: String
    ) : Serializable
}
