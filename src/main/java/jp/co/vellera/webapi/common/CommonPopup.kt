/*
 * Holds a general popup read from JSON: its texts, image URLs, animation, deeplink, button labels,
 * campaign and prize ids and a list of GiftDetail entries. Like AlliancePopup, it is Serializable
 * and implements t40.
 */
package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.walletconnect.t40
import java.io.Serializable

/**
 * Each property takes the JSON key of the same name through SerializedName, and Keep keeps the
 * class and its members through code shrinking.
 */
@Keep
data class CommonPopup(
    @SerializedName("title")
    val title: String,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("imageUrls")
    val imageUrls: List<String>,
    @SerializedName("annotation")
    val annotation: String,
    @SerializedName("backgroundImage")
    val backgroundImage: String,
    @SerializedName("animation")
    val animation: String,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("buttonText")
    val buttonText: String,
    @SerializedName("negativeButtonText")
    val negativeButtonText: String,
    @SerializedName("positiveButtonText")
    val positiveButtonText: String,
    @SerializedName("campaignId")
    val campaignId: Int,
    @SerializedName("prizeId")
    val prizeId: Int,
    @SerializedName("giftDetails")
    val giftDetails: List<GiftDetail>,
) : Serializable, t40
