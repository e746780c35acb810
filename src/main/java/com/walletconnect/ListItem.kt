/*
 * Models list rows as a sealed hierarchy where each variant has a view type and a rule for
 * matching another row.
 */
package com.walletconnect

import jp.co.vellera.webapi.appApi.MobileOrderApi

sealed class ListItem {
    /** Whether the other object is the same item */
    open fun isSameItem(other: Any?): Boolean {
        return false
    }

    open val viewType: Int = -1

    data class Item(val item: MobileOrderApi.MobileOrderItem) : ListItem() {
        override val viewType: Int = 1

        /**
         * Matching needs both item id and shop id equal.
         */
        override fun isSameItem(other: Any?): Boolean = other is Item && item.id == other.item.id && item.shop.id == other.item.shop.id

        companion object
    }


}
