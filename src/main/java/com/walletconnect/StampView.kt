package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import jp.co.vellera.R

/**
 * One cell of the member shop stamp card (StampPagerAdapter): shows [items], or an empty cell when
 * it is null.
 */
class StampView(context: Context) : FrameLayout(context) {
    private val binding: nf6 =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_member_shop_stamp, this, true)

    /**
     * Setting the item rebinds at once, so the cell shows the new stamp in this frame. Null goes
     * to the binding as well.
     */
    var items: StampItem? = null
        set(value) {
            field = value
            binding.setItem(value)
            binding.executePendingBindings()
        }
}
