/*
 * ViewHolder for a blank spacer row in a settings list, built from item_settings_space through
 * create.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

class SpaceItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object Factory {
        fun create(parent: ViewGroup): SpaceItemViewHolder {
            return SpaceItemViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_settings_space, parent, false)
            )
        }
    }
}
