package com.walletconnect

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.facebook.FacebookSdk as se1
import com.facebook.internal.GamingAction as iv1
import com.facebook.internal.ServerProtocol as nd5
import com.facebook.internal.Utility as eb6
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as wk0
import com.facebook.login.CustomTabPrefetchHelper as eo0

open class CustomTabDialogLauncher(action: String, parameters: Bundle?) {

    var uri: Uri

    init {
        val parameters = parameters ?: Bundle()
        when {
            // Actions listed in iv1 get the "/dialog/" path on the gaming dialog authority. All others go
            // through buildUri.
            iv1.values().map { it.rawValue }.contains(action) ->
                uri = eb6.buildUri(nd5.getGamingDialogAuthority(), "/dialog/$action", parameters)
            else ->
                uri = buildUri(action, parameters)
        }
    }

    fun launchCustomTab(activity: Activity, sourceApplication: String?): Boolean {
        // When this check is true, nothing is launched and false is returned.
        if (wk0.isObjectCrashing(this)) {
            return false
        }

        try {
            val session = eo0.getPreparedSessionOnce()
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
            // Any other failure is handed to wk0.handleThrowable and reported as false instead of thrown.
            wk0.handleThrowable(t, this)
            return false
        }
    }

    companion object {
        open fun buildUri(action: String, parameters: Bundle?): Uri =
                eb6.buildUri(nd5.getDialogAuthority(), se1.getGraphApiVersion() + "/dialog/" + action, parameters)
    }
}
