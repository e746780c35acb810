/*
 * A RecyclerView holder that only wraps an item view.
 */
package com.walletconnect

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
