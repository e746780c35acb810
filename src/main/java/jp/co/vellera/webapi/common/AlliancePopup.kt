/*
 * Holds one alliance promotion popup as parsed from JSON: its alliance identifier, promotion code,
 * image references and the text and colours of its buttons. Every property is a non-null String.
 */
package jp.co.vellera.webapi.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.walletconnect.t40
import java.io.Serializable

/**
 * Keep stops code shrinking from stripping or renaming this class and its members.
 */
@Keep
data class AlliancePopup(
    @SerializedName("allianceIdentifier")
    val allianceIdentifier: String,

    @SerializedName("promotionCode")
    val promotionCode: String,

    @SerializedName("mainImage")
    val mainImage: String,

    @SerializedName("positiveButtonText")
    val positiveButtonText: String,

    @SerializedName("negativeButtonText")
    val negativeButtonText: String,

    @SerializedName("positiveButtonTextColor")
    val positiveButtonTextColor: String,

    @SerializedName("positiveButtonBackgroundColor")
    val positiveButtonBackgroundColor: String,

    @SerializedName("backgroundImage")
    val backgroundImage: String,
) : Serializable, t40
