/*
 * Supplies one fragment and one title for each entry of tabs, in list order, to a pager that shows
 * them as tabs. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the visible page
 * is resumed.
 */
package com.walletconnect

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.walletconnect.oh0 as AppConstants
import jp.co.vellera.R

/**
 * タブ表示、スワイプで複数のフラグメントを切り替え可能とする。
 */
class TabPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val tabs: List<AppConstants.PagerTab>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * タブの数を取得
     */
    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * 指定の[position]に応じたフラグメントを返す
     *
     * @param position タブの位置
     * @return [Fragment]
     */
    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        // Each call builds a new fragment. The when has no else branch, so every PagerTab value
        // needs a case both here and in titleResId.
        return when (tabs[position]) {
            AppConstants.PagerTab.MY_ITEM -> MyItemFragment()
            AppConstants.PagerTab.COUPONS -> CouponListFragment()
        }
    }

    /**
     * タブのタイトルを取得
     *
     * @param position タブの位置
     * @return タイトル
     */
    override fun getPageTitle(position: Int): CharSequence {
        val tab = tabs[position]
        // Each title is looked up as a string resource through the stored context.
        return context.getString(tab.titleResId())
    }
}

/** The tab's title. */
private fun AppConstants.PagerTab.titleResId(): Int = when (this) {
    AppConstants.PagerTab.MY_ITEM -> R.string.wallet_ticket_tab_my_item
    AppConstants.PagerTab.COUPONS -> R.string.wallet_ticket_tab_coupons
}
