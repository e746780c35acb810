/*
 * Holds the data-bound header view for the VIP offers list; create inflates its layout under the
 * given parent without attaching it, as RecyclerView expects.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

class VipOffersHeaderViewHolder(val binding: VipHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Uses the parent's context, so the header inflates with that context's theme.
         */
        fun create(parent: ViewGroup): VipOffersHeaderViewHolder {
            return VipOffersHeaderViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_vip_offers_list_header,
                    parent,
                    false)
            )
        }
    }
}
