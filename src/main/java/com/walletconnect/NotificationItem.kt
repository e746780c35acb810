package com.walletconnect

import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

/**
 * A row of the member shop status notifications (ShopStatusNotificationAdapter): a text message
 * with its link previews (view type 0) or an image (view type 1), from one Information of the API.
 */
sealed class NotificationItem(val information: ShopStatusApi.Information) {
    /** Handles taps in a notification row (the text row binding's presenter variable). */
    interface Presenter {
        fun onClick(item: NotificationItem)
    }

    abstract fun viewType(): Int

    /**
     * startAt is returned exactly as the API sent it, with no formatting.
     */
    fun dateTime(): String = information.startAt

    /**
     * Rows match by Information id, so an edited notification keeps its row.
     */
    fun isSameItem(other: NotificationItem): Boolean = information.id == other.information.id

    /**
     * Contents are compared with Information.equals, so any field change rebinds the row.
     */
    fun isContentSame(other: NotificationItem): Boolean = information == other.information

    class TextNotification(information: ShopStatusApi.Information) : NotificationItem(information) {
        override fun viewType(): Int = 0

        /**
         * This is null when messageData is absent, as for an Information that has neither image
         * nor message data.
         */
        fun text(): String? = information.messageData?.message

        fun metadataList(): List<ShopStatusApi.Metadata>? = information.messageData?.metaData
    }

    class ImageNotification(information: ShopStatusApi.Information) : NotificationItem(information) {
        override fun viewType(): Int = 1

        fun image(): String? = information.imageData?.image

        /** Where a tap on the image leads; null when the image has no link. */
        fun imageUrl(): String? = information.imageData?.linkUrl
    }

    /**
     * imageData is checked first. An Information that carries both imageData and messageData
     * becomes an image row, and its message is not shown.
     */
    companion object {
        /** The row for one Information: an image when it carries imageData, text otherwise. */
        fun from(information: ShopStatusApi.Information): NotificationItem =
            if (information.imageData != null) ImageNotification(information) else TextNotification(information)
    }
}
