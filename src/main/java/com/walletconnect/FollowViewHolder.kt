/*
 * Holds one follow-list row for a RecyclerView. Its create factory inflates the row through data
 * binding without attaching it, and the public binding lets callers fill the row.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

class FollowViewHolder(val binding: MyFollowItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): FollowViewHolder {
            val itemBinding: MyFollowItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_my_follow,
                parent,
                false
            )
            return FollowViewHolder(itemBinding)
        }
    }
}
