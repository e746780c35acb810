/*
 * Models each kind of gift-list row as its own subclass. Each subclass reports a fixed view type
 * and decides whether another row counts as the same one.
 */
package com.walletconnect

import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * A row of the gift-for-payment list (GiftForPaymentAdapter); viewType() picks the row layout there.
 */
sealed class MyVelleRaGiftForSynchroPayListItem {
    /**
     * The values run from 1 to 7, one per subclass, so a new row kind needs a number that is not
     * yet taken.
     */
    abstract fun viewType(): Int

    /** Same row: same gift for gift rows, same kind for the others. */
    open fun isSameItem(other: MyVelleRaGiftForSynchroPayListItem): Boolean = this::class == other::class

    data class Item(val giftItem: WalletUserApi.MyVelleRaGiftItemForPayment, val isEnabled: Boolean) :
        MyVelleRaGiftForSynchroPayListItem() {
        override fun viewType(): Int = 1

        /**
         * Compares only gift ids, so the same gift with a changed isEnabled or changed fields
         * still counts as the same row.
         */
        override fun isSameItem(other: MyVelleRaGiftForSynchroPayListItem): Boolean =
            other is Item && other.giftItem.id == giftItem.id
    }

    data class SectionHeader(val title: String) : MyVelleRaGiftForSynchroPayListItem() {
        override fun viewType(): Int = 2

        /**
         * Data-class equality compares the title, so a header whose title changes counts as a new
         * row.
         */
        override fun isSameItem(other: MyVelleRaGiftForSynchroPayListItem): Boolean = other == this
    }

    /**
     * Keeps the class-only default, so any PromotionCode matches any other, whether applied or
     * not; the same holds for UseNoTicket and its isChecked.
     */
    data class PromotionCode(val isApplied: Boolean) : MyVelleRaGiftForSynchroPayListItem() {
        override fun viewType(): Int = 3
    }

    data class Note(val text: String) : MyVelleRaGiftForSynchroPayListItem() {
        override fun viewType(): Int = 4

        override fun isSameItem(other: MyVelleRaGiftForSynchroPayListItem): Boolean = other == this
    }

    data class UseNoTicket(val isChecked: Boolean) : MyVelleRaGiftForSynchroPayListItem() {
        override fun viewType(): Int = 5
    }

    /**
     * A single object, so the class check inherited from the parent makes it match only itself.
     */
    object Loading : MyVelleRaGiftForSynchroPayListItem() {
        override fun viewType(): Int = 6
    }

    object Empty : MyVelleRaGiftForSynchroPayListItem() {
        override fun viewType(): Int = 7
    }
}
