package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as dd5
import java.io.Serializable

/**
 * Serializable so it can be passed between screens intact; every field is non-null, so a payload
 * lacking any key fails the Kotlin null contract.
 */
@Keep
data class GiftDetail (
    @dd5("giftId")
    val giftId: Int,
    @dd5("name")
    val name: String,
    @dd5("imageUrl")
    val imageUrl: String,
    @dd5("deeplink")
    val deeplink: String,
    @dd5("giftType")
    val giftType: Int,
    @dd5("gifteeId")
    val gifteeId: Int
) : Serializable
