package com.walletconnect

/**
 * A row of the sports team design list: a radio menu (view type 0) or a section gap (view type 1),
 * as RadioMenuAdapter creates them.
 */
sealed class SportsTeamDesignSettingItem {
    /**
     * These fixed numbers must match the view types the adapter creates rows for.
     */
    abstract val viewType: Int

    class RadioMenu(val title: String, val checked: Boolean, val onClick: () -> Unit) : SportsTeamDesignSettingItem() {
        override val viewType: Int = 0
    }

    class Section : SportsTeamDesignSettingItem() {
        override val viewType: Int = 1
    }
}
