/*
 * Runs the Facebook SDK login behind ThirdPartyLoginUtil. configure must come first to supply a
 * fragment or activity and a listener. login then registers a callback on a fresh callback
 * manager. It either hands a still-valid cached token straight to the listener or opens the SDK
 * login screen. The host must forward activity results to onActivityResult so the callback manager
 * can report success, cancel or error.
 */
package jp.co.vellera.utils.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.FacebookException
import com.facebook.CallbackManager as ActivityResultHandler
import com.facebook.internal.CallbackManagerImpl as ActivityResultHandlerImpl
import com.facebook.AccessToken as FacebookAccessToken
import com.facebook.FacebookCallback as FacebookLoginCallback
import com.facebook.login.LoginManager as FacebookLoginHolder
import com.facebook.login.LoginResult as FacebookLoginResult

class FacebookLoginUtil : ThirdPartyLoginUtil {

    private var fragment: Fragment? = null
    private var activity: Activity? = null
    private var listener: ThirdPartyLoginUtil.Listener? = null

    private var callbackManager: ActivityResultHandler? = null

    companion object {
        /**
         * Request code the SDK uses for its login activity; hosts can match incoming results
         * against it.
         */
        var REQUEST_CODE = ActivityResultHandlerImpl.RequestCodeOffset.Login.toRequestCode()
    }

    fun configure(
        fragment: Fragment? = null,
        activity: Activity? = null,
        listener: ThirdPartyLoginUtil.Listener?
    ) {
        this.fragment = fragment
        this.activity = activity
        this.listener = listener
    }

    override fun login() {
        // A new manager is created on each login call; until then onActivityResult does nothing.
        callbackManager = ActivityResultHandler.Factory.create()
        val loginHolder = FacebookLoginHolder.getInstance()
        loginHolder.apply {
            authType = "reauthenticate"
            registerCallback(
                callbackManager,
                object : FacebookLoginCallback<FacebookLoginResult> {
                    override fun onSuccess(loginResult: FacebookLoginResult) {
                        listener?.onSuccess(
                            this@FacebookLoginUtil,
                            loginResult.accessToken?.token,
                            null,
                            null
                        )
                    }

                    override fun onCancel() {
                        listener?.onCancel(this@FacebookLoginUtil)
                    }

                    override fun onError(exception: FacebookException) {
                        listener?.onError(this@FacebookLoginUtil, exception)
                    }
                })
        }

        FacebookAccessToken.Companion.apply {
            refreshCurrentAccessTokenAsync()
            // The refresh is asynchronous, so this check reads the token as currently cached. An
            // unexpired token skips the login screen, and the early return leaves the
            // just-registered callback unused.
            getCurrentAccessToken()?.takeIf { !it.isExpired }?.also {
                listener?.onSuccess(this@FacebookLoginUtil, it.token, null, null)
                return
            }
        }

        val permissions = listOf("email", "public_profile", "user_friends")
        // The fragment wins over the activity; with neither set, no login starts and the listener
        // is never called.
        if (fragment != null) {
            loginHolder.logIn(fragment!!, permissions)
        } else if (activity != null) {
            loginHolder.logIn(activity!!, permissions)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
}
