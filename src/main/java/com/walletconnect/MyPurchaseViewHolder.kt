package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.co.vellera.R

/**
 * Row of the my-item list for a bought VIP offer or mobile order.
 */
class MyPurchaseViewHolder(
    val binding: te2
) : BaseViewHolder(binding.root) {

    companion object {
        /**
         * The row is not attached to the parent because RecyclerView adds it itself; the parent
         * only supplies layout params for the root.
         */
        fun create(parent: ViewGroup): MyPurchaseViewHolder {
            return DataBindingUtil.inflate<te2>(
                LayoutInflater.from(parent.context),
                R.layout.item_my_vip_offers,
                parent,
                false
            ).let { itemBinding ->
                MyPurchaseViewHolder(itemBinding)
            }
        }
    }
}
