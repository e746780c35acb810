package com.walletconnect

/**
 * Extension property giving the shared FirebaseDynamicLinks instance, whatever the receiver value
 * is.
 */
val rk1.dynamicLinks: FirebaseDynamicLinks
  get() = FirebaseDynamicLinks.getInstance()
