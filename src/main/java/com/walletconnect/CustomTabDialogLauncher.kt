package com.walletconnect

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent

open class CustomTabDialogLauncher(action: String, parameters: Bundle?) {

    var uri: Uri

    init {
        val parameters = parameters ?: Bundle()
        when {
            // Actions listed in iv1 get the "/dialog/" path on the nd5.g() base. All others go
            // through buildUri.
            iv1.values().map { it.c() }.contains(action) ->
                uri = eb6.g(nd5.g(), "/dialog/$action", parameters)
            else ->
                uri = buildUri(action, parameters)
        }
    }

    fun launchCustomTab(activity: Activity, sourceApplication: String?): Boolean {
        // When this check is true, nothing is launched and false is returned.
        if (wk0.d(this)) {
            return false
        }

        try {
            val session = eo0.a.b()
            val customTabsIntent = CustomTabsIntent.Builder(session).build()
            // Limits the intent to that package. A null value leaves the choice of handler to the
            // system.
            customTabsIntent.intent.setPackage(sourceApplication)
            try {
                customTabsIntent.launchUrl(activity, uri)
                return true
            } catch (e: ActivityNotFoundException) {
            }

            // Reached only when no activity can handle the URL.
            return false
        } catch (t: Throwable) {
            // Any other failure is handed to wk0.b and reported as false instead of thrown.
            wk0.b(t, this)
            return false
        }
    }

    companion object {
        open fun buildUri(action: String, parameters: Bundle?): Uri =
                eb6.g(nd5.b(), se1.w() + "/dialog/" + action, parameters)
    }
}
