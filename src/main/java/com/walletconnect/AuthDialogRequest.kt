/*
 * Builds the dialog URI once, at construction: the "oauth" action goes to oauth/authorize, any
 * other action to the API-versioned /dialog/<action> path, both on the dialog server authority.
 */
package com.walletconnect

import android.net.Uri
import android.os.Bundle

class AuthDialogRequest(action: String, parameters: Bundle?) :
    CustomTabDialogLauncher(action, parameters) {
    companion object DialogUriBuilder {
        fun buildUri(action: String, parameters: Bundle?): Uri {
            val uri =
                if (action == "oauth") UriUtils.buildUri(DialogServer.dialogAuthority(), "oauth/authorize", parameters)
                else UriUtils.buildUri(
                    DialogServer.dialogAuthority(),
                    FacebookSdkInstance.apiVersion() + "/dialog/" + action,
                    parameters
                )
            return uri
        }
    }

    init {
        // A null parameters bundle becomes an empty one, so buildUri always gets a bundle from
        // here.
        val bundle = parameters ?: Bundle()
        uri = DialogUriBuilder.buildUri(action, bundle)
    }
}
