/*
 * Declares an item data source that can also return its ArgumentedItem source.
 */
package com.walletconnect

interface SourceProvider : ItemDataSource {
    fun getSource(): ArgumentedItem
}
