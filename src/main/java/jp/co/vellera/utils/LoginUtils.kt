/*
 * Signs the user out of Facebook, Google and Twitter, then resets the app's local login state, and
 * separately fetches an auth nonce through RxJava. In logout, the provider sign-outs run first and
 * the local reset follows, all inside one IO-dispatcher block. The local reset clears the
 * registration flag, the account object, alliances and view-model values, and ends by posting
 * false to the login LiveData. getNonce does not depend on logout and delivers its result to the
 * caller's Observer.
 */
package jp.co.vellera.utils

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.facebook.login.LoginManager
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers
import com.walletconnect.so
import jp.co.vellera.webapi.ApiService.AuthApiService as to
import io.reactivex.Observer
import jp.co.vellera.R
import jp.co.vellera.entity.auth.AuthNonceEntity
import jp.co.vellera.utils.login.TwitterLoginUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginUtils {

    companion object {

        /**
         * Logs out through the LoginManager singleton, which needs no context.
         */
        private fun signOutFromFacebook() = LoginManager.getInstance().logOut()

        // Google
        private fun signOutFromGoogle(context: Context) {
            // Builds the client with the same server client id and email scope, and then calls
            // signOut; the returned Task is not awaited, so logout carries on before it completes.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.server_client_id))
                .requestEmail()
                .build()
            GoogleSignIn.getClient(context, gso).signOut()
        }

        /**
         * The Twitter token is invalidated only when both values from p() and q() are non-null;
         * otherwise nothing happens.
         */
        private suspend fun signOutFromTwitter(context: Context) {
            // Twitter
            val app = context.applicationContext as SLApplication
            val account = app.account
            val authToken = account.p()
            val authTokenSecret = account.q()

            if (authToken != null && authTokenSecret != null) {
                TwitterLoginUtil().invalidateToken(context, authToken, authTokenSecret)
            }
        }

        fun getNonce(
            context: Context?,
            observer: Observer<AuthNonceEntity>
        ) {
            // With a null context nothing is requested, and the observer never receives a
            // callback.
            context?.apply {
                // The request is subscribed on a new thread, and its results reach the observer on
                // the main thread.
                so(context).getService().nonce()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(gi.mainThread())
                    .subscribe(observer)
            }
        }

        suspend fun logout(context: Context) {
            // Everything here runs on Dispatchers.IO, which lets the suspending Twitter call run
            // inside the same block.
            withContext(Dispatchers.IO) {
                signOutFromFacebook()
                signOutFromGoogle(context)
                signOutFromTwitter(context)

                // User
                Settings.setRegistrationComplete(
                    context,
                    false
                )
                val app = context.applicationContext as SLApplication
                // Resets the account through d(), then empties alliances, clears the badge count
                // and sets balance visibility to 0.
                app.account.d()
                app.alliances = emptyList()
                app.applicationViewModel.apply {
                    clearBadgeCount()
                    balanceVisibleUntil = 0L
                }
                // postValue is used because this code runs off the main thread. It posts only when
                // the current value is true, so a null or false value is left alone.
                if (app.applicationViewModel.isLoginLiveData.value == true)
                    app.applicationViewModel.isLoginLiveData.postValue(false)
            }
        }
    }
}
