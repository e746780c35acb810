/*
 * Holds the generated data-binding object for a section header row, so callers reach its views
 * through binding rather than findViewById.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

class SectionHeaderViewHolder(val binding: ItemVipOffersListSectionHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates through DataBindingUtil with attachToRoot false, leaving the RecyclerView to
         * attach the row itself.
         */
        fun create(parent: ViewGroup): SectionHeaderViewHolder {
            return SectionHeaderViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_vip_offers_list_section_header,
                    parent,
                    false
                )
            )
        }
    }
}
