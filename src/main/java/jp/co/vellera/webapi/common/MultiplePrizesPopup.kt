/*
 * Describes a popup that lists several prizes. Gson fills the outer class from JSON and builds the
 * nested Prize list from the prizes key and a single PremiumPrize object from the premiumPrizes
 * key. The four nullable strings may be absent, while every other field is declared non-null.
 */
package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.walletconnect.t40
import java.io.Serializable

/**
 * The nested types also implement Serializable, because serializing the outer object writes its
 * prize list and premium prize as well.
 */
@Keep
data class MultiplePrizesPopup(
    @SerializedName("backgroundImage")
    val backgroundImage: String,
    @SerializedName("prizes")
    val prizes: List<Prize>,
    @SerializedName("premiumPrizes")
    val premiumPrizes: PremiumPrize,
    @SerializedName("animationUrl")
    val animationUrl: String?,
    @SerializedName("positiveButtonText")
    val positiveButtonText: String?,
    @SerializedName("negativeButtonText")
    val negativeButtonText: String?,
    @SerializedName("positiveButtonUrl")
    val positiveButtonUrl: String?,
) : Serializable, t40 {

    /**
     * One entry in prizes, kept in the same order as the JSON array.
     */
    @Keep
    data class Prize(
        @SerializedName("name")
        val name: String,
        @SerializedName("imageUrl")
        val imageUrl: String
    ) : Serializable

    /**
     * Read as a full object, with the exists flag carried next to name and imageUrl instead of the
     * field being nullable.
     */
    @Keep
    data class PremiumPrize(
        @SerializedName("exists")
        val exists: Boolean,
        @SerializedName("name")
        val name: String,
        @SerializedName("imageUrl")
        val imageUrl: String
    ) : Serializable
}
