/*
 * Splits items into pages of six stamps, each page built as a three-column, two-row GridLayout of
 * StampView cells with equal weights and margins. Pages are added to the container on
 * instantiation and removed on destroy, and the page view itself serves as the key object.
 */
package com.walletconnect

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.viewpager.widget.PagerAdapter
import jp.co.vellera.R

class StampPagerAdapter(private val context: Context): PagerAdapter() {

    var items: List<StampItem> = listOf()

    companion object {
        private const val FRAGMENTS_IN_PAGE = 6
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // Integer division plus one, e.g. 7 items give 7 / 6 + 1 = 2 pages.
        return (items.size / FRAGMENTS_IN_PAGE) + 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val positionStart = position * FRAGMENTS_IN_PAGE
        // The end is clamped to the list size, e.g. page 1 of 7 items covers indices 6 until 7.
        val positionEnd = positionStart + (if (items.size > positionStart + FRAGMENTS_IN_PAGE) FRAGMENTS_IN_PAGE else items.size - positionStart)

        val items = items.subList(positionStart, positionEnd)
        val gridLayout = GridLayout(container.context)
        gridLayout.columnCount = 3
        gridLayout.rowCount = 2
        gridLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Every page always holds six cells; missing stamps leave empty cells
        for (i in 0 until FRAGMENTS_IN_PAGE) {
            val stampView = StampView(context)
            stampView.items = items.getOrNull(i)
            val param = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
            )
            // Zero size with weight 1 lets the grid split the free space evenly among the cells.
            param.width = 0
            param.height = 0
            val margin = container.context.resources.getDimensionPixelSize(R.dimen.member_shop_status_stamp_margin)
            param.setMargins(margin, margin, margin, margin)
            stampView.layoutParams = param
            gridLayout.addView(stampView)
        }
        container.addView(gridLayout)
        return gridLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager rebuild every page when notified of a change, so
        // a new items list is shown.
        return POSITION_NONE
    }
}
