/*
 * Carries the content of a gift-selection popup parsed from JSON by Gson, with each property bound
 * to its SerializedName key; it implements Serializable and t40 like Roulette.
 */
package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.walletconnect.t40
import java.io.Serializable

/**
 * Keep protects the class and fields from shrinking so reflective Gson parsing still finds them;
 * giftDetails is read as GiftDetail objects from the list's declared element type, and data-class
 * equality compares that list element by element.
 */
@Keep
data class SelectGiftPopup(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("subTitle") val subTitle: String,
    @field:SerializedName("annotation") val annotation: String,
    @field:SerializedName("backgroundImage") val backgroundImage: String,
    @field:SerializedName("animation") val animation: String,
    @field:SerializedName("deeplink") val deeplink: String,
    @field:SerializedName("buttonText") val buttonText: String,
    @field:SerializedName("negativeButtonText") val negativeButtonText: String,
    @field:SerializedName("positiveButtonText") val positiveButtonText: String,
    @field:SerializedName("campaignId") val campaignId: Int,
    @field:SerializedName("prizeId") val prizeId: Int,
    @field:SerializedName("prizeIndex") val prizeIndex: Int,
    @field:SerializedName("giftDetails") val giftDetails: List<GiftDetail>,
    @field:SerializedName("selectableGiftCount") val selectableGiftCount: Int,
) : Serializable, t40
