package com.walletconnect

import android.app.Activity
import android.content.Intent

/**
 * Starts the sign-up flow from any screen (BaseActivity.startRegistration).
 */
class aq4(private val activity: Activity) {

    fun a() {
        // The activity is named as a string, so a renamed RegisterActivity fails only at run time.
        activity.startActivity(
            Intent().setClassName(activity, "jp.co.vellera.login.RegisterActivity")
        )
    }
}
