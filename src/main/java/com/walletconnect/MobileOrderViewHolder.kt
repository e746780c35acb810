/*
 * Wraps one row binding in a RecyclerView holder; the binding's root view becomes the holder's
 * itemView, and callers reach the row's views through binding.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

/**
 * A row of MobileOrderListAdapter (layout item_mobile_order_list).
 */
class MobileOrderViewHolder(val binding: MobileOrderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Passes the parent so the row's layout params resolve against it, but attachToRoot is
         * false because RecyclerView adds the row view itself and rejects a view that already has
         * a parent.
         */
        fun create(parent: ViewGroup): MobileOrderViewHolder = MobileOrderViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_mobile_order_list, parent, false)
        )
    }
}
