/*
 * Models the point breakdown rows as one sealed type with seven row kinds, each returning a fixed
 * view type from 0 to 6. isSameItem decides row identity: by default two rows of the same class
 * match. Normal and Campaign rows match by id, and Action rows match by icon resource. Content
 * equality comes from the data classes' equals, except for SectionHeader, which defines its own.
 */
package com.walletconnect

import androidx.annotation.DrawableRes
import java.util.Date

/**
 * Rows of the point breakdown list. getViewType picks the holder in TimelineAdapter (0 to 6), and
 * isSameItem tells DiffUtil which rows stand for the same entry.
 */
sealed class PointBreakdownItem {
    abstract fun getViewType(): Int

    /**
     * Identity by class alone: two Total rows, or two Waiting rows with different titles, count as
     * the same row, and only their content comparison can differ.
     */
    open fun isSameItem(other: PointBreakdownItem): Boolean = this::class == other::class

    data class Total(val totalPoint: String?) : PointBreakdownItem() {
        override fun getViewType() = 0
    }

    data class Normal(val id: String, val title: String?, val point: String, val expiryDate: String?) : PointBreakdownItem() {
        override fun getViewType() = 1
        override fun isSameItem(other: PointBreakdownItem) = other is Normal && other.id == id
    }

    data class Campaign(
        val id: String,
        val imageUrl: String?,
        val title: String?,
        val subtitle: String?,
        val point: String,
        val date: String?,
    ) : PointBreakdownItem() {
        override fun getViewType() = 2
        override fun isSameItem(other: PointBreakdownItem) = other is Campaign && other.id == id
    }

    data class Waiting(
        val imageUrl: String?,
        val title: String?,
        val subtitle: String?,
        val point: String,
        val date: String?,
    ) : PointBreakdownItem() {
        override fun getViewType() = 3
    }

    data class Expiring(val points: Int, val expirationDate: Date) : PointBreakdownItem() {
        override fun getViewType() = 4
    }

    class SectionHeader : PointBreakdownItem() {
        override fun getViewType() = 5
        /**
         * Every SectionHeader equals every other, so a list update never sees a header as changed;
         * the fixed hash keeps hashCode consistent with that equals.
         */
        override fun equals(other: Any?) = other is SectionHeader
        override fun hashCode() = 5
    }

    data class Action(@DrawableRes val iconRes: Int, val label: String, val onClick: () -> Unit) : PointBreakdownItem() {
        override fun getViewType() = 6
        /**
         * The data-class equals also compares onClick, so an Action rebuilt with a new lambda
         * matches by icon but still differs in content.
         */
        override fun isSameItem(other: PointBreakdownItem) = other is Action && other.iconRes == iconRes
    }
}
