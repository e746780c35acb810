package com.walletconnect

import jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

/**
 * A row of the member shop ranks list: the current card ([b]), a section title ([d]), the
 * explanation of the ranks ([a]) and one row per rank ([c]).
 */
sealed class z93 {
    /**
     * The class is sealed, so a when expression over a row needs all four cases or an else. A new
     * subclass breaks such expressions.
     */
    data class a(
        val description: String,
        val message: String,
        val ranks: List<MemberShopStatusRankUpView.Rank>
    ) : z93()

    data class b(val shopStatus: p83, val currentRank: ShopStatusApi.Rank) : z93()

    data class c(val rank: ShopStatusApi.Rank) : z93()

    data class d(val title: String) : z93()
}
