package com.walletconnect

import com.google.android.gms.maps.model.LatLng
import jp.co.vellera.entity.shop.ShopReviewsEntity

/**
 * One row of the shop detail list: its [type] and the one payload that row type reads.
 */
data class ShopDetailItem(
    val type: ItemType,
    val memberTopData: MemberTopData? = null,
    val rewardRateData: RewardRateData? = null,
    val mapData: MapData? = null,
    val tabData: TabData? = null,
    val bannerData: BannerData? = null,
    val photoData: PhotoData? = null,
    var reviewEntity: ShopReviewsEntity? = null
) {
    /** The tab row's data (the photo tab that the row shows selected). */
    val tab: TabData? get() = tabData

    enum class ItemType {
        MEMBER_TOP,
        SYNCHRO_PAY_REWARD_RATE,
        MAP,
        POST_TAB,
        BANNER,
        PHOTOS,
        REVIEW_HEADER,
        FEED,
        BLANK;

        /**
         * The view type is the ordinal, so reordering or inserting constants changes the numbers.
         */
        fun viewType(): Int = ordinal
    }

    /** Which photos the photo rows show: the shop's posted photos or its interior images. */
    enum class TabType {
        SHOP_IMAGE,
        INTERIOR_IMAGE
    }

    /**
     * Data class equality compares onClick by identity, so items built with fresh lambdas are
     * never equal.
     */
    data class MemberTopData(
        val avatarUrl: String,
        val rewardRate: Float,
        val timestamp: Double,
        val onClick: () -> Unit
    )

    data class RewardRateData(val rewardRate: Float)

    data class MapData(
        val shopId: Long,
        val reviewCount: Int,
        val name: String,
        val latLng: LatLng?
    )

    /**
     * type is mutable and takes part in equals and hashCode. Changing it changes the item's
     * equality while others still hold it.
     */
    data class TabData(var type: TabType, val onClick: (TabType) -> Unit) {
        fun setTabType(tabType: TabType) {
            type = tabType
        }
    }

    data class BannerData(val count: Int)

    /**
     * A row of up to two photos ([firstUrl], [secondUrl]) with the reviews they come from; a
     * label row ([isLabel]) heads the photos.
     */
    data class PhotoData(
        val tabType: TabType,
        val isLabel: Boolean,
        val labelVisible: Boolean,
        var firstUrl: String?,
        var secondUrl: String?,
        var firstReviewId: Long?,
        var secondReviewId: Long?
    ) {
        /**
         * Fills only the first slot, and a second call overwrites it. addUrl fills the second slot
         * the same way.
         */
        fun setUrl(url: String) {
            firstUrl = url
        }

        fun addUrl(url: String) {
            secondUrl = url
        }

        fun setReviewId(reviewId: Long?) {
            firstReviewId = reviewId
        }

        fun addReviewId(reviewId: Long?) {
            secondReviewId = reviewId
        }

        /**
         * Empty strings count as no photo, the same as null.
         */
        fun hasPhotos(): Boolean = !firstUrl.isNullOrEmpty() || !secondUrl.isNullOrEmpty()
    }
}
