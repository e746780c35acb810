/*
 * Declares the setters through which wallet list state receives loading, refresh, filter, sort,
 * item, brand and screen changes, plus interaction flags.
 */
package com.walletconnect

interface WalletStateSource {
    fun setLoading(value: Boolean)
    fun setRefreshing(value: Boolean)
    fun setDismissable(value: Boolean)
    fun setFilters(filters: FilterSettings)
    fun setSortOrder(sortOrder: SortOrder)
    fun setItems(items: Set<GiftItem>)
    fun setBrands(brands: Set<Brand>)
    fun setScreenState(screenState: ScreenState)
    /**
     * Both defaults read settings, so implementers only supply settings.
     */
    fun isPaginated(): Boolean = settings.isPaginated()
    fun setVisible(value: Boolean)
    fun setEnabled(value: Boolean)
    fun setSelectable(value: Boolean)
    fun setAutoRefresh(value: Boolean)
    val settings: GiftSettings
    val brands: Set<Brand>
    /**
     * Empty is judged by settings, not by brands.
     */
    val isEmpty: Boolean
        get() = settings.isEmpty()
}
