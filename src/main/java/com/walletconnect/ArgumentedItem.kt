/*
 * Item contract exposing a type, argument sources and content; selectable and active default to
 * false.
 */
package com.walletconnect

internal interface ArgumentedItem : ClassifierDescriptorBase {
    val type: ItemType

    val arguments: Collection<ItemDataSource>

    val isSelectable: Boolean
        get() = false

    val isActive: Boolean
        get() = false

    val content: ShopReviewsData
}
