/*
 * Pages through image URLs with one extra page at each end, so the first and last pages can show
 * the opposite end's image for wrapping. getDataIndex maps each pager position back to a list
 * index.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.R.id as ViewIds

class ImagePopupPagerAdapter(private val items: List<String>) : PagerAdapter() {

    val realCount: Int
        get() = items.size

    /**
     * With 3 items the count is 5. Position 0 maps to 2, positions 1 to 3 map to 0 to 2, and
     * position 4 maps to 0.
     */
    fun getDataIndex(pagerPosition: Int): Int {
        var position = pagerPosition

        if (position == 0) {
            position = realCount
        } else if (position == realCount + 1) {
            return 0
        }
        position--
        return position
    }

    override fun getCount(): Int {
        return realCount + 2
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = LayoutInflater.from(container.context).inflate(R.layout.item_common_popup_image, null)

        Glide.with(container.context).load(items[getDataIndex(position)])
                .into(item.findViewById<AppCompatImageView>(ViewIds.popupImage))

        container.addView(item)
        // The returned view is the key that isViewFromObject and destroyItem match against.
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
