/*
 * Shows one radio menu row of the sports team design settings. create inflates the row through
 * data binding without attaching it to the parent. The presenter's bind then sets the row's data
 * and runs the pending bindings at once.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

class RadioMenuViewHolder(val binding: ItemSportsTeamDesignSettingsMenuBinding) : RecyclerView.ViewHolder(binding.root) {
    val presenter = Presenter()

    inner class Presenter {
        fun bind(radioMenu: SportsTeamDesignSettingItem.RadioMenu) {
            binding.setRadioMenu(radioMenu)
            // Runs the bindings now, so a recycled row shows the new item right away instead of
            // waiting for the next frame.
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): RadioMenuViewHolder {
            return RadioMenuViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_sports_team_design_settings_menu,
                    parent,
                    false
                )
            )
        }
    }
}
