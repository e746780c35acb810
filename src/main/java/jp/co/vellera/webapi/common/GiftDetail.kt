/*
 * Carries one gift's id, name, image URL, deeplink and type values as Gson reads them from JSON.
 */
package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GiftDetail (
    @SerializedName("giftId")
    val giftId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("giftType")
    val giftType: Int,
    @SerializedName("gifteeId")
    val gifteeId: Int
) : Serializable
