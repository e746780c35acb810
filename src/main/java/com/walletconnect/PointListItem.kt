package com.walletconnect

import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * Rows of the point history list, in the order PointHistoryViewModel builds them: balance, title,
 * history rows, a loading row, and an empty row when a loaded history has no entry.
 */
sealed class PointListItem {
    data class Balance(val pointAmount: String, val label: String?) : PointListItem()

    data class Title(val text: String) : PointListItem()

    data class History(val history: WalletUserApi.History) : PointListItem()

    /**
     * Loading and Empty carry no data. Their equals and hashCode make every instance equal, so
     * diffing never reports them changed.
     */
    class Loading : PointListItem() {
        override fun equals(other: Any?) = other is Loading
        override fun hashCode() = 1
    }

    class Empty : PointListItem() {
        override fun equals(other: Any?) = other is Empty
        override fun hashCode() = 2
    }
}
