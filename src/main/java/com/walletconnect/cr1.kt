package com.walletconnect

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import jp.co.vellera.R

/**
 * Pages of GiftMainActivity: one GiftListFragment for each gift list tab. The deep link's brand
 * and publisher go to every page; only the HOME tab uses them.
 */
class cr1(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val tabs: ArrayList<oh0.z>,
    private val brandId: Int,
    private val publisherType: String?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        return GiftListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("giftTabType", tabs[position])
                putInt("deepLinkBrandId", brandId)
                putString("deepLinkGiftPublisherType", publisherType)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(
            when (tabs[position]) {
                oh0.z.HOME -> R.string.wallet_gift_tab_home
                oh0.z.ALL -> R.string.wallet_gift_tab_all
                oh0.z.WANTS -> R.string.wallet_gift_tab_wants
            }
        )
    }

    /** The fragment of the pager's current page. */
    fun a(viewPager: ViewPager): Fragment {
        return instantiateItem(viewPager, viewPager.currentItem) as Fragment
    }
}
