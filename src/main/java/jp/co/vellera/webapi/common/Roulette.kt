package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as dd5
import com.walletconnect.t40
import java.io.Serializable

@Keep
data class Roulette(
    @field:dd5("rouletteId") val rouletteId: Int,
    @field:dd5("campaignId") val campaignId: Int,
    @field:dd5("prizeId") val prizeId: Int,
    @field:dd5("prizeIndex") val prizeIndex: Int,
    @field:dd5("title") val title: String,
    @field:dd5("imageUrl") val imageUrl: String,
    @field:dd5("headerImageUrl") val headerImageUrl: String,
    @field:dd5("backgroundImageUrl") val backgroundImageUrl: String,
    @field:dd5("giftCount") val giftCount: Int,
    @field:dd5("arrowImageUrl") val arrowImageUrl: String,
    @field:dd5("buttonTextColor") val buttonTextColor: String,
    @field:dd5("buttonBackgroundColor") val buttonBackgroundColor: String,
) : Serializable, t40
