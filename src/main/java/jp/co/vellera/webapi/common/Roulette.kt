/*
 * Holds one roulette entry parsed from JSON by Gson, with each property bound to the JSON key
 * named in its SerializedName; as a data class, copies and equality cover every listed field.
 */
package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.walletconnect.t40
import java.io.Serializable

/**
 * Keep stops the shrinker from removing or renaming this class, because Gson matches JSON keys to
 * fields by reflection; the field: target puts SerializedName on the backing fields that Gson
 * reads.
 */
@Keep
data class Roulette(
    @field:SerializedName("rouletteId") val rouletteId: Int,
    @field:SerializedName("campaignId") val campaignId: Int,
    @field:SerializedName("prizeId") val prizeId: Int,
    @field:SerializedName("prizeIndex") val prizeIndex: Int,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("imageUrl") val imageUrl: String,
    @field:SerializedName("headerImageUrl") val headerImageUrl: String,
    @field:SerializedName("backgroundImageUrl") val backgroundImageUrl: String,
    @field:SerializedName("giftCount") val giftCount: Int,
    @field:SerializedName("arrowImageUrl") val arrowImageUrl: String,
    @field:SerializedName("buttonTextColor") val buttonTextColor: String,
    @field:SerializedName("buttonBackgroundColor") val buttonBackgroundColor: String,
) : Serializable, t40
