/*
 * Holds one settings menu row. create inflates item_settings_menu through data binding without
 * attaching it to the parent, and the binding stays public for whatever code fills the row.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

class SettingsMenuViewHolder(val binding: ItemSettingsMenuBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SettingsMenuViewHolder {
            return SettingsMenuViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_settings_menu,
                    parent,
                    false
                )
            )
        }
    }
}
