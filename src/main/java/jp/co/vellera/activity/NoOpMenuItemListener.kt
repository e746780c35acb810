/*
 * Menu handler that ignores every tap, used as BaseActivity's default.
 */
package jp.co.vellera.activity

import android.view.MenuItem

object NoOpMenuItemListener : (MenuItem) -> Unit {
    override fun invoke(p1: MenuItem) {
        // do nothing
    }
}
