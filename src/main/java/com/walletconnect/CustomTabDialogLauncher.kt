/*
 * Builds a dialog URI from an action name and its parameters once, at construction, and later
 * opens that URI in a Custom Tab. Actions found among GamingAction raw values go to the gaming
 * dialog authority; every other action goes through the companion buildUri, which adds the Graph
 * API version to the path. launchCustomTab takes a session from CustomTabPrefetchHelper, limits
 * the intent to the given package, and reports the outcome as a Boolean instead of throwing.
 */
package com.walletconnect

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.facebook.FacebookSdk
import com.facebook.internal.GamingAction
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.CustomTabPrefetchHelper

open class CustomTabDialogLauncher(action: String, parameters: Bundle?) {

    /**
     * Assigned in init on both branches. Being a public var, it can be replaced before
     * launchCustomTab reads it.
     */
    var uri: Uri

    init {
        // A null Bundle becomes an empty one, so both branches build the URI from a non-null
        // Bundle.
        val parameters = parameters ?: Bundle()
        when {
            // Actions listed in GamingAction get the "/dialog/" path on the gaming dialog authority. All others go
            // through buildUri.
            GamingAction.values().map { it.rawValue }.contains(action) ->
                uri = Utility.buildUri(ServerProtocol.getGamingDialogAuthority(), "/dialog/$action", parameters)
            else ->
                uri = buildUri(action, parameters)
        }
    }

    fun launchCustomTab(activity: Activity, sourceApplication: String?): Boolean {
        // When CrashShieldHandler has flagged this object, the method returns false without trying
        // to launch.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }

        try {
            val session = CustomTabPrefetchHelper.getPreparedSessionOnce()
            val customTabsIntent = CustomTabsIntent.Builder(session).build()
            // Passing null clears any package restriction on the intent. Passing a package name
            // lets only that app handle the URL.
            customTabsIntent.intent.setPackage(sourceApplication)
            try {
                customTabsIntent.launchUrl(activity, uri)
                return true
            } catch (e: ActivityNotFoundException) {
            }

            // This is reached only when no activity could handle the intent.
            return false
        } catch (t: Throwable) {
            // Any other failure is handed to CrashShieldHandler.handleThrowable and reported as false instead of thrown.
            CrashShieldHandler.handleThrowable(t, this)
            return false
        }
    }

    companion object {
        /**
         * The path is the Graph API version, then "/dialog/", then the action. For example, action
         * "share" gives "<version>/dialog/share" on the dialog authority.
         */
        open fun buildUri(action: String, parameters: Bundle?): Uri =
                Utility.buildUri(ServerProtocol.getDialogAuthority(), FacebookSdk.getGraphApiVersion() + "/dialog/" + action, parameters)
    }
}
