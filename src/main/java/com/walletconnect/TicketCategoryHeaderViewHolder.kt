package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.vellera.R

/**
 * Section header row of the my-item list (valid / used and expired items).
 */
class TicketCategoryHeaderViewHolder(val view: View) : BaseViewHolder(view) {

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the header view. The parent only
         * supplies layout params.
         */
        fun create(parent: ViewGroup): TicketCategoryHeaderViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_item_header, parent, false)
            return TicketCategoryHeaderViewHolder(view)
        }
    }
}
