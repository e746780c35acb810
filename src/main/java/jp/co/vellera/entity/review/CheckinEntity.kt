/*
 * Holds one boolean flag that Gson reads from the JSON key canCheckin.
 */
package jp.co.vellera.entity.review

import com.google.gson.annotations.SerializedName

data class CheckinEntity(
    @SerializedName("canCheckin") var canCheckin: Boolean
)
