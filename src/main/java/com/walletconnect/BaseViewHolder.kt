/*
 * Open RecyclerView view holder that only wraps a view, for subclassing.
 */
package com.walletconnect

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
