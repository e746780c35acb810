/*
 * Feeds the walkthrough ViewPager2: pages is replaced as a whole, and each position builds its
 * fragment from the type of its entry.
 */
package com.walletconnect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of WalkthroughActivity: an image page shows WalkthroughPageFragment, a fragment page
 * builds its own fragment.
 */
class WalkthroughPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Takes entries of any type; the setter redraws every page because it cannot tell which
     * entries changed.
     */
    var pages: List<Any?> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = pages.size

    /**
     * A null entry, or one of any other type, gets a plain empty Fragment, so that page shows
     * nothing.
     */
    override fun createFragment(position: Int): Fragment =
        when (val page = pages[position]) {
            is WalkthroughPage.Image -> WalkthroughPageFragment.newInstance(page)
            is WalkthroughPage.Fragment -> page.factory.create()
            else -> Fragment()
        }
}
