/*
 * Starts Google sign-in from the configured activity, asking for an ID token for the server client
 * ID plus the email. It turns the returned result into listener calls. configure must come before
 * login, and the activity must forward its result to onActivityResult.
 */
package jp.co.vellera.utils.login

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.walletconnect.oh0 as AnalyticsConstants
import jp.co.vellera.R

class GoogleLoginUtil : ThirdPartyLoginUtil {

    private var activity: Activity? = null
    private var listener: ThirdPartyLoginUtil.Listener? = null

    companion object {
        var REQUEST_CODE = AnalyticsConstants.RequestCodes.requestCode
    }

    fun configure(
        activity: Activity,
        listener: ThirdPartyLoginUtil.Listener?
    ) {
        this.activity = activity
        this.listener = listener
    }

    override fun login() {
        activity?.also {
            val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(it.getString(R.string.server_client_id))
                .requestEmail()
                .build()

            val googleSignInClient = GoogleSignIn.getClient(it, gso)
            val signInIntent = googleSignInClient.signInIntent

            // This is the same value as REQUEST_CODE, which the host can use to route the result
            // back here.
            it.startActivityForResult(signInIntent, AnalyticsConstants.RequestCodes.requestCode)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode is not checked, and only RESULT_OK reaches the listener; other result codes
        // produce no callback.
        when (resultCode) {
            // 成功
            Activity.RESULT_OK -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    // Passes the ID token as token and the account ID as id, with a null secret.
                    listener?.onSuccess(this, account.idToken, null, account.id)
                } catch (exception: ApiException) {
                    listener?.onError(this, exception)
                }
            }
        }
    }
}
