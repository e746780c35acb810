package com.walletconnect

/** The binding base of item_feed_recommend_user_list, as FeedRecommendAdapter names it. */
typealias UserListBindingBase = yc2
