/*
 * Holds one alliance's settings as Gson reads them from JSON, mapping snake_case keys to
 * properties through @SerializedName. It carries flags for the VIP offers tab, the AI picks tab
 * and mobile ordering, plus image and color strings. The id, flags, tag colors, name and pin and
 * icon images are read-only, while the mascot, thanks and emblem images and the theme colors can
 * be reassigned after parsing.
 */
package jp.co.vellera.entity.alliance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Alliance(
    @SerializedName("alliance_id")
    val allianceId: Int,
    val identifier: String,
    @SerializedName("has_ai_picks_tab")
    val hasAiPicksTab: Boolean,
    @SerializedName("has_vip_offers_tab")
    val hasVipOffersTab: Boolean,
    @SerializedName("has_mobile_order")
    val hasMobileOrder: Boolean,
    @SerializedName("vip_offers_tag_background_color")
    val vipOffersTagBackgroundColor: String,
    @SerializedName("vip_offers_tag_text_color")
    val vipOffersTagTextColor: String,
    val name: String,
    @SerializedName("icon_image")
    val iconImage: String,
    @SerializedName("pin_image")
    val pinImage: String,
    @SerializedName("big_pin_image")
    val bigPinImage: String,
    @SerializedName("mascot_image")
    var mascotImage: String,
    @SerializedName("thanks_image")
    var thanksImage: String,
    @SerializedName("emblem_image_s")
    var emblemImageS: String,
    @SerializedName("emblem_image_l")
    var emblemImageL: String,
    @SerializedName("team_color")
    var teamColor: String,
    @SerializedName("gradation_start_color")
    var gradationStartColor: String,
    @SerializedName("gradation_end_color")
    var gradationEndColor: String,
) : Serializable
