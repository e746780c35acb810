// Stand-in for the Facebook SDK's LoginManager: a login opens the login screen for a result, which answers cancelled unless a test's own call to setTestAccessToken gave a token.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.internal.CallbackManagerImpl

class LoginManager private constructor() {
    var authType: String = "rerequest"

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        (callbackManager as? CallbackManagerImpl)?.registerCallback(LOGIN_REQUEST_CODE) { resultCode, _ ->
            val token = testAccessToken
            // Anything but RESULT_OK with a test token is a cancel here, so onError is never
            // called; the SDK reports failed logins there.
            if (resultCode == Activity.RESULT_OK && token != null) {
                AccessToken.setCurrentAccessToken(token)
                callback?.onSuccess(LoginResult(token))
            } else {
                callback?.onCancel()
            }
            true
        }
    }

    fun logOut() {
        // Only the access token is cleared; the SDK also clears the current profile.
        AccessToken.setCurrentAccessToken(null)
    }

    fun logIn(activity: Activity, permissions: Collection<String>?) {
        activity.startActivityForResult(loginIntent(activity.packageName, permissions), LOGIN_REQUEST_CODE)
    }

    @Suppress("DEPRECATION")
    fun logIn(fragment: Fragment, permissions: Collection<String>?) {
        fragment.startActivityForResult(loginIntent(fragment.requireContext().packageName, permissions), LOGIN_REQUEST_CODE)
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) = logIn(activity, permissions)

    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>?) = logIn(fragment, permissions)

    private fun loginIntent(packageName: String, permissions: Collection<String>?): Intent =
        Intent(ACTION_LOGIN).setPackage(packageName)
            .putExtra("auth_type", authType)
            .putStringArrayListExtra("permissions", ArrayList(permissions ?: emptyList()))

    companion object {
        const val ACTION_LOGIN = "com.facebook.LOGIN"
        private val LOGIN_REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        private val instance = LoginManager()

        // Stand-in only: the token that the next logins answer with (null: cancelled).
        @Volatile
        @JvmStatic
        var testAccessToken: AccessToken? = null

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
