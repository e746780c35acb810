package com.walletconnect

/**
 * One row of a settings list: a menu item (a) or a divider (b). viewType 0 is a menu row and 1 a
 * static row, as SettingsAdapter creates them.
 */
sealed class te5 {
    /**
     * The adapter picks the row layout from this: 0 for a menu row, 1 for a divider. Each subclass
     * needs its own value.
     */
    abstract val viewType: Int

    /**
     * value and disabled default to null and false, so a plain menu row needs only a title and
     * onClick.
     */
    class a(
        val title: String,
        val value: String? = null,
        val disabled: Boolean = false,
        val onClick: () -> Unit
    ) : te5() {
        override val viewType: Int = 0
    }

    class b : te5() {
        override val viewType: Int = 1
    }
}
