package com.walletconnect

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase as rk1

/**
 * Extension property giving the shared FirebaseDynamicLinks instance, whatever the receiver value
 * is.
 */
val rk1.dynamicLinks: FirebaseDynamicLinks
  get() = FirebaseDynamicLinks.getInstance()
