/*
 * Gives a ViewPager one ImageView per photo URL. Each view is built when the pager asks for its
 * page, filled by Glide and removed when the pager destroys it. The view itself is the page key.
 */
package com.walletconnect

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import jp.co.vellera.utils.GlideApp

/**
 * Pager of a shop's photos. [fitImage] shows each photo whole instead of cropping it to the page;
 * [onClick] runs when a photo is tapped.
 */
class m54(
    private val context: Context,
    private val fitImage: Boolean,
    private val photoUrls: List<String>?,
    private val onClick: () -> Unit
) : PagerAdapter() {

    /**
     * A null list counts as zero pages, so instantiateItem is never asked for a position in that
     * case.
     */
    override fun getCount(): Int = photoUrls?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // FIT_CENTER scales the photo to fit inside the page and may leave bands at the sides.
            // CENTER_CROP fills the page and trims the overflow.
            scaleType = if (fitImage) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            setOnClickListener { onClick() }
        }
        // Glide loads the image asynchronously, so the view is added empty and the photo appears
        // when it arrives.
        GlideApp.with(context).load(photoUrls?.get(position)).into(imageView)
        container.addView(imageView)
        // Returning the view itself as the key is what lets isViewFromObject match pages by plain
        // equality.
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
