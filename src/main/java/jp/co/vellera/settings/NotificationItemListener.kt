/*
 * Receives a settings row's new switch state together with that row.
 */
package jp.co.vellera.settings

interface NotificationItemListener {
    fun onItemChanged(checked: Boolean, item: NotificationItem)
}
