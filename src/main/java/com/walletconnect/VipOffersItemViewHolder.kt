package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

/**
 * Holds the data binding of one offer row of the VIP offers list; VipOffersAdapter binds it.
 */
class VipOffersItemViewHolder(val binding: VipOffersItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row view itself, and a view that
         * already has a parent cannot be added. The parent is still passed so the root gets
         * fitting layout params.
         */
        fun create(parent: ViewGroup): VipOffersItemViewHolder {
            return VipOffersItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_vip_offers_list,
                    parent,
                    false
                )
            )
        }
    }
}
