/*
 * Item data source that exposes a shop's primary review data and a summary.
 */
package com.walletconnect

interface ShopDetailData:ItemDataSource {
    val primaryData: ShopReviewsData
    val summary: Direction
}
