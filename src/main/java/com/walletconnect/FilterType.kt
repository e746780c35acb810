package com.walletconnect

/**
 * The filter of the VIP offers list: a fixed tab (oh0.VipOffersTabType) or an alliance. The
 * identifier is the tag of the tab that shows it; alliance filters are flagged isNearby and load
 * with the alliance as their filter.
 */
data class FilterType(val type: String, val isNearby: Boolean = false) {
    /**
     * Only the type counts, so two filters differing just in isNearby share one tab tag.
     */
    val identifier: String
        get() = type
}
