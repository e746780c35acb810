package com.walletconnect

/**
 * How BaseActivity.setupToolbar colours the toolbar and the status bar (BaseActivity.toolbarTheme).
 */
enum class oz4 {
    /**
     * Renaming a constant changes its name() and valueOf() results.
     */
    None,
    DEFAULT,
    WHITE
}
