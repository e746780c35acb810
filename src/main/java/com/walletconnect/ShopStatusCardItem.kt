package com.walletconnect

/**
 * Marks an item that the member-shop status card list shows.
 */
interface ShopStatusCardItem
