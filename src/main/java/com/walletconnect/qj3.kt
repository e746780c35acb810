package com.walletconnect

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import jp.co.vellera.R

/**
 * Pages of my friends: who I follow (position 0) and my followers (position 1); the tab titles
 * carry the counts that the view model holds.
 */
class qj3(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val viewModel: FollowViewModel
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This must stay 2, matching the two branches of getItem and getPageTitle.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment {
        return if (position == 0) MyFriendsFollowFragment() else MyFollowerFragment()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            // Counts are read when the title is requested, and an unset total shows as 0.
            context.getString(R.string.my_friends_tab_follow, viewModel.followTotal.value ?: 0)
        } else {
            context.getString(R.string.my_friends_tab_follower, viewModel.followerTotal.value ?: 0)
        }
    }
}
