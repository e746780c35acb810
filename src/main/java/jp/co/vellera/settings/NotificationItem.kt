package jp.co.vellera.settings

/**
 * A row of the notification settings list: a switch (Toggle) or a gap (Divider).
 */
sealed class NotificationItem {
    /**
     * This is used as the adapter's view type, so Toggle's 0 and Divider's 1 must stay distinct.
     */
    abstract val itemId: Int

    class Toggle(val title: String, val checked: Boolean) : NotificationItem() {
        override val itemId: Int = 0
    }

    class Divider : NotificationItem() {
        override val itemId: Int = 1
    }
}
