/*
 * Holds the data binding of one ticket list row; create inflates the row layout and wraps it.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.co.vellera.R

/**
 * マイチケット一覧の ViewHolder
 */
class MyTicketViewHolder(
    val binding: ItemBindingBase
) : BaseViewHolder(binding.root) {

    companion object {
        /**
         * 親の ViewGroup から ViewHolder を生成する
         */
        fun create(
            parent: ViewGroup
        ): MyTicketViewHolder {
            // The parent supplies the context and layout parameters, while false leaves attaching
            // the row to the list.
            return DataBindingUtil.inflate<ItemBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.item_my_ticket,
                parent,
                false
            ).let { itemBinding ->
                MyTicketViewHolder(itemBinding)
            }
        }
    }
}
