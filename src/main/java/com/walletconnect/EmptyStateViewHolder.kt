package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.vellera.R

/**
 * Row of the my-item list that says a section has no item.
 */
class EmptyStateViewHolder(val view: View) : BaseViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): EmptyStateViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself; parent only
            // supplies the layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_item_empty_message, parent, false)
            return EmptyStateViewHolder(view)
        }
    }
}
