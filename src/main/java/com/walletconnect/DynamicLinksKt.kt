/*
 * Adds a dynamicLinks property on Firebase that returns the shared FirebaseDynamicLinks instance.
 */
package com.walletconnect

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
  get() = FirebaseDynamicLinks.getInstance()
