package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as dd5
import com.walletconnect.t40
import java.io.Serializable

@Keep
data class AlliancePopup(
    @dd5("allianceIdentifier")
    val allianceIdentifier: String,

    @dd5("promotionCode")
    val promotionCode: String,

    @dd5("mainImage")
    val mainImage: String,

    @dd5("positiveButtonText")
    val positiveButtonText: String,

    @dd5("negativeButtonText")
    val negativeButtonText: String,

    @dd5("positiveButtonTextColor")
    val positiveButtonTextColor: String,

    @dd5("positiveButtonBackgroundColor")
    val positiveButtonBackgroundColor: String,

    @dd5("backgroundImage")
    val backgroundImage: String,
) : Serializable, t40
