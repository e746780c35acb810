package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as dd5
import com.walletconnect.t40
import java.io.Serializable

/**
 * Java serialization of this popup also writes each GiftDetail in giftDetails, so that type must
 * stay Serializable. Gson bypasses the constructor, so missing keys leave properties null or zero.
 */
@Keep
data class SelectGiftPopup(
    @field:dd5("title") val title: String,
    @field:dd5("subTitle") val subTitle: String,
    @field:dd5("annotation") val annotation: String,
    @field:dd5("backgroundImage") val backgroundImage: String,
    @field:dd5("animation") val animation: String,
    @field:dd5("deeplink") val deeplink: String,
    @field:dd5("buttonText") val buttonText: String,
    @field:dd5("negativeButtonText") val negativeButtonText: String,
    @field:dd5("positiveButtonText") val positiveButtonText: String,
    @field:dd5("campaignId") val campaignId: Int,
    @field:dd5("prizeId") val prizeId: Int,
    @field:dd5("prizeIndex") val prizeIndex: Int,
    @field:dd5("giftDetails") val giftDetails: List<GiftDetail>,
    @field:dd5("selectableGiftCount") val selectableGiftCount: Int,
) : Serializable, t40
