/*
 * Walks a Context's wrapper chain through baseContext until it reaches an Activity, returning null
 * when the chain ends without one.
 */
package com.walletconnect

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
