/*
 * Pairs an overall status with a brand and result code for each card.
 */
package jp.co.vellera.entity.shop_crm.card

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 複数カード用のEntity
 */
data class CardUserStatusListEntity(
    val status : Boolean,
    val items : List<CardUserStatusListItem>
) : Serializable {
    /**
     * Its SerializedName key equals the property name, so Gson maps the field the same either way.
     */
    data class CardUserStatusListItem(
        val brand: Int,
        @SerializedName("resultCode") val resultCode : Int
    ) : Serializable
}
