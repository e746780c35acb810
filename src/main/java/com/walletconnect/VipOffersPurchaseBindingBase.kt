package com.walletconnect

/** The binding of activity_vip_offers_purchase_by_credit_card under the name its activity uses. */
typealias VipOffersPurchaseBindingBase = yc
