package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as dd5
import com.walletconnect.t40
import java.io.Serializable

/**
 * Only the animation and button fields are nullable; the rest must be present in the payload.
 * Nested classes must also be Serializable, or serializing the popup throws.
 */
@Keep
data class MultiplePrizesPopup(
    @dd5("backgroundImage")
    val backgroundImage: String,
    @dd5("prizes")
    val prizes: List<Prize>,
    @dd5("premiumPrizes")
    val premiumPrizes: PremiumPrize,
    @dd5("animationUrl")
    val animationUrl: String?,
    @dd5("positiveButtonText")
    val positiveButtonText: String?,
    @dd5("negativeButtonText")
    val negativeButtonText: String?,
    @dd5("positiveButtonUrl")
    val positiveButtonUrl: String?,
) : Serializable, t40 {

    @Keep
    data class Prize(
        @dd5("name")
        val name: String,
        @dd5("imageUrl")
        val imageUrl: String
    ) : Serializable

    /**
     * Always present as an object; exists tells whether the premium prize should be shown, rather
     * than the field being null.
     */
    @Keep
    data class PremiumPrize(
        @dd5("exists")
        val exists: Boolean,
        @dd5("name")
        val name: String,
        @dd5("imageUrl")
        val imageUrl: String
    ) : Serializable
}
