/*
 * A list header identified by its title resource. Matching headers never need their content
 * rebound.
 */
package com.walletconnect

class TicketCategoryHeader(
    val titleResId: Int,
) : DiffItem {

    override fun isItemTheSame(otherItem: DiffItem): Boolean =
        otherItem is TicketCategoryHeader && titleResId == otherItem.titleResId

    override fun isContentTheSame(otherItem: DiffItem): Boolean = true
}
