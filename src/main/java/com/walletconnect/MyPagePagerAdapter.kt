package com.walletconnect

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of the user page (MyPageFragment), in the order of its tabs: the shops the user is a
 * regular of, the user's reviews, the user's photos and the user's special reviews (the reviews
 * rated at the top of the scale, 5.0; UserEntity.special_review counts them). The tabs show icons
 * only, so the pages have no titles.
 */
class MyPagePagerAdapter(
    fragmentManager: FragmentManager,
    context: Context,
    private val userId: Long
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This must match the four cases of getItem. Any position above 2 gives the special reviews.
     */
    override fun getCount(): Int = 4

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> UserRepeaterListFragment().apply {
            arguments = Bundle().apply { putLong("userId", userId) }
        }
        1 -> reviews(0f)
        2 -> UserImageListFragment().apply {
            arguments = Bundle().apply { putLong("userId", userId) }
        }
        else -> reviews(SPECIAL_RATING)
    }

    /** The user's reviews as FeedActivity shows them (rating 0 lists them all). */
    private fun reviews(rating: Float): Fragment = FeedFragment().apply {
        arguments = Bundle().apply {
            // FeedFragment fetches by userId and rating whenever this differs from FEED_CONTENT's
            // value.
            putInt("feedFragmentType", -1)
            putBoolean("feedIsShowUserInfo", false)
            putInt("feedId", -1)
            putLong("userId", userId)
            putFloat("rating", rating)
            putLong("areaId", -1L)
            putInt("areaTier", -1)
            // With isFeedTab false, the page sends no timeline analytics and hides the
            // feed-tab-only view.
            putBoolean("isFeedTab", false)
        }
    }

    companion object {
        /** The top rating, drawn as the "special rating" by RatingSeekBar. */
        private const val SPECIAL_RATING = 5.0f
    }
}
