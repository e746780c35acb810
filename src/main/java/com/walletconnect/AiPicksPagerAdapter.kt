/*
 * Gives the pager one page per tab; setting tabs refreshes it, and POSITION_NONE makes the pager
 * drop and rebuild every page each time, each page being a blank Fragment.
 */
package com.walletconnect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import jp.co.vellera.entity.AiPicksTabEntity

class AiPicksPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var tabs: List<AiPicksTabEntity> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): Fragment {
        return Fragment()
    }

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence {
        val tab = tabs[position]
        // Alliance wins when both are set; with neither, position 2 is titled "null,2".
        return if (tab.alliance != null) {
            "${tab.alliance?.name},$position"
        } else {
            "${tab.genre?.name},$position"
        }
    }

    override fun getItemPosition(position: Any): Int = PagerAdapter.POSITION_NONE
}
