/*
 * Maps six ordered shop card tiers to the drawable resources and colors used to style a member
 * card. Each constant fixes its background, icon, label, text, chevron and rank colors when the
 * enum initializes, with the rank description background made translucent through withAlpha.
 * labelShadowColor derives a shadow from labelColor on each read. fromRawValue picks a tier by
 * 1-based position in declaration order, so reordering constants changes which number maps to
 * which tier.
 */
package com.walletconnect

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import jp.co.vellera.R

/**
 * All colors are parsed once at enum initialization; Color.parseColor throws
 * IllegalArgumentException on a malformed string, which would fail initialization of the whole
 * enum.
 */
enum class ShopCardTier(
    @DrawableRes val backgroundImage: Int,
    @ColorInt val labelColor: Int,
    @DrawableRes val iconImage: Int,
    @ColorInt val color: Int,
    @ColorInt val statusNameInitialTextColor: Int,
    @ColorInt private val chevronColor: Int,
    @ColorInt val rankIconBackgroundColor: Int,
    @ColorInt val rankDescriptionBackgroundColor: Int
) {
    /**
     * First in declaration order, so fromRawValue(1) returns it.
     */
    STANDARD(
        backgroundImage = R.drawable.member_shop_card_background_standard,
        labelColor = Color.parseColor("#D05160"),
        iconImage = R.drawable.ic_member_shop_status_icon_tier_1,
        color = Color.parseColor("#D05160"),
        statusNameInitialTextColor = Color.parseColor("#FFECEE"),
        chevronColor = Color.parseColor("#D05160"),
        rankIconBackgroundColor = Color.parseColor("#F8CBD0"),
        rankDescriptionBackgroundColor = Color.parseColor("#F8CBD1").withAlpha(0.24f)
    ),
    BRONZE(
        backgroundImage = R.drawable.member_shop_card_background_bronze,
        labelColor = Color.parseColor("#664534"),
        iconImage = R.drawable.ic_member_shop_status_icon_tier_2,
        color = Color.parseColor("#664534"),
        statusNameInitialTextColor = Color.parseColor("#E8C6AF"),
        chevronColor = Color.parseColor("#664534"),
        rankIconBackgroundColor = Color.parseColor("#C49982"),
        rankDescriptionBackgroundColor = Color.parseColor("#C49982").withAlpha(0.24f)
    ),
    SILVER(
        backgroundImage = R.drawable.member_shop_card_background_silver,
        labelColor = Color.parseColor("#838383"),
        iconImage = R.drawable.ic_member_shop_status_icon_tier_3,
        color = Color.parseColor("#6C6C6C"),
        statusNameInitialTextColor = Color.parseColor("#ECECEC"),
        chevronColor = Color.parseColor("#6C6C6C"),
        rankIconBackgroundColor = Color.parseColor("#D6D6D6"),
        rankDescriptionBackgroundColor = Color.parseColor("#D6D6D6").withAlpha(0.24f)
    ),
    GOLD(
        backgroundImage = R.drawable.member_shop_card_background_gold,
        labelColor = Color.parseColor("#59321C"),
        iconImage = R.drawable.ic_member_shop_status_icon_tier_4,
        color = Color.parseColor("#59321C"),
        statusNameInitialTextColor = Color.parseColor("#E9C878"),
        chevronColor = Color.parseColor("#59321C"),
        rankIconBackgroundColor = Color.parseColor("#E8C16E"),
        rankDescriptionBackgroundColor = Color.parseColor("#DAB159").withAlpha(0.24f)
    ),
    PLATINUM(
        backgroundImage = R.drawable.member_shop_card_background_platinum,
        labelColor = Color.parseColor("#707781"),
        iconImage = R.drawable.ic_member_shop_status_icon_tier_5,
        color = Color.parseColor("#5C5C5C"),
        statusNameInitialTextColor = Color.parseColor("#DADEE0"),
        chevronColor = Color.parseColor("#5C5C5C"),
        rankIconBackgroundColor = Color.parseColor("#B5C2D3"),
        rankDescriptionBackgroundColor = Color.parseColor("#B5C2D3").withAlpha(0.24f)
    ),
    /**
     * Last constant, so fromRawValue(6) returns it; its description background uses alpha 0.08f
     * where the other tiers use 0.24f.
     */
    BLACK(
        backgroundImage = R.drawable.member_shop_card_background_black,
        labelColor = Color.parseColor("#BEBEBE"),
        iconImage = R.drawable.ic_member_shop_status_icon_tier_6,
        color = Color.parseColor("#BEBEBE"),
        statusNameInitialTextColor = Color.parseColor("#000000"),
        chevronColor = Color.parseColor("#BEBEBE"),
        rankIconBackgroundColor = Color.parseColor("#000000"),
        rankDescriptionBackgroundColor = Color.parseColor("#000000").withAlpha(0.08f)
    );

    /**
     * Not stored: each access applies withAlpha(0.2f) to labelColor again.
     */
    val labelShadowColor: Int get() = labelColor.withAlpha(0.2f)

    companion object {
        // Indexes values() with rawValue - 1, so 1 gives STANDARD and 4 gives GOLD, while any
        // value below 1 or above 6 throws ArrayIndexOutOfBoundsException. values() also builds a
        // fresh array on every call.
        fun fromRawValue(rawValue: Int): ShopCardTier = values()[rawValue - 1]
    }
}
