/*
 * Holds one section row: create inflates the item_settings_static layout without attaching it to
 * the parent and wraps the plain view, with no binding or data.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): SectionViewHolder {
            return SectionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_settings_static, parent, false)
            )
        }
    }
}
