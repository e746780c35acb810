/*
 * Declares accessors returning a PrimarySource and a secondary Destination.
 */
package com.walletconnect

interface DataSourceProvider {
    fun getPrimarySource(): PrimarySource
    fun getSecondarySource(): Destination
}
