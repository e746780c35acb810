package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as dd5
import com.walletconnect.t40
import java.io.Serializable

/**
 * Java serialization of this class succeeds only if GiftDetail is Serializable too. campaignId and
 * prizeId are non-null Ints, so a missing value cannot be null here.
 */
@Keep
data class CommonPopup(
    @dd5("title")
    val title: String,
    @dd5("subTitle")
    val subTitle: String,
    @dd5("imageUrls")
    val imageUrls: List<String>,
    @dd5("annotation")
    val annotation: String,
    @dd5("backgroundImage")
    val backgroundImage: String,
    @dd5("animation")
    val animation: String,
    @dd5("deeplink")
    val deeplink: String,
    @dd5("buttonText")
    val buttonText: String,
    @dd5("negativeButtonText")
    val negativeButtonText: String,
    @dd5("positiveButtonText")
    val positiveButtonText: String,
    @dd5("campaignId")
    val campaignId: Int,
    @dd5("prizeId")
    val prizeId: Int,
    @dd5("giftDetails")
    val giftDetails: List<GiftDetail>,
) : Serializable, t40
