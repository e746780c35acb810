package com.walletconnect

/**
 * Lets two list items compare identity and content separately.
 */
interface DiffItem {
    fun isItemTheSame(otherItem: DiffItem): Boolean
    fun isContentTheSame(otherItem: DiffItem): Boolean
}
