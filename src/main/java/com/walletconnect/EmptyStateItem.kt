package com.walletconnect

/**
 * The row shown in place of an empty section of the my-item list; [id] tells the sections apart.
 */
class EmptyStateItem(
    val id: Int,
    val messageResId: Int,
) : DiffItem {

    /**
     * Rows are the same when ids match, so a new message updates the row in place.
     */
    override fun isItemTheSame(otherItem: DiffItem): Boolean =
        otherItem is EmptyStateItem && id == otherItem.id

    override fun isContentTheSame(otherItem: DiffItem): Boolean =
        otherItem is EmptyStateItem && messageResId == otherItem.messageResId
}
