/*
 * Runs a three-legged OAuth sign-in with twitter4j and hands the resulting token pair back to the
 * calling activity. onCreate reads the consumer key, secret and callback URL from intent extras,
 * then signInWithTwitter fetches a request token on the IO dispatcher and opens its authorization
 * URL in a Chrome custom tab. The browser's redirect comes back through onNewIntent, where
 * handleCallbackUrl checks it against the stored callbackUrl and exchanges the verifier for an
 * access token. The twitter instance built in the first step is reused in the second, so the
 * exchange depends on the request-token step having run. Failures set RESULT_CANCELED with
 * IS_ERROR, while success sets RESULT_OK with the token extras.
 */
package jp.co.vellera.utils.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.vellera.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import twitter4j.Twitter
import twitter4j.TwitterFactory
import twitter4j.auth.AccessToken
import twitter4j.auth.RequestToken
import twitter4j.conf.ConfigurationBuilder

class TwitterLoginActivity : AppCompatActivity() {
    /**
     * Copy of the CALLBACK_URL extra, kept so isValidCallbackUrl can compare the redirect against
     * it later.
     */
    private lateinit var callbackUrl: String
    /**
     * Created inside signInWithTwitter and reused by handleCallbackUrl, because the access-token
     * exchange needs the request token this same instance obtained.
     */
    private lateinit var twitter: Twitter

    /**
     * Intent extra keys: the first three are read from the starting intent, the last three are
     * written into the result intent.
     */
    companion object {
        const val CONSUMER_KEY = "CONSUMER_KEY"
        const val CONSUMER_SECRET = "CONSUMER_SECRET"
        const val CALLBACK_URL = "CALLBACK_URL"
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val SECRET = "SECRET"
        const val IS_ERROR = "IS_ERROR"
    }

    /**
     * Every exit, including the early returns, goes through here, so the fade transition replaces
     * the default animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_twitter_login)

        val consumerKey = intent.getStringExtra(CONSUMER_KEY)
        val consumerSecret = intent.getStringExtra(CONSUMER_SECRET)
        val callbackUrl = intent.getStringExtra(CALLBACK_URL)
        // Without all three values no sign-in can start, so the activity closes without setting a
        // result.
        if (consumerKey == null || consumerSecret == null || callbackUrl == null) {
            finish()
            return
        }
        this.callbackUrl = callbackUrl

        // Tapping the background cancels the flow by closing the activity.
        findViewById<ConstraintLayout>(R.id.constraint_layout)
            .setOnClickListener {
                finish()
            }

        signInWithTwitter(consumerKey, consumerSecret, callbackUrl)
    }

    /**
     * The browser redirect to the callback URL arrives here as a new intent to this already
     * running activity, and its data URI carries the verifier.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleCallbackUrl(intent?.data)
    }

    private fun signInWithTwitter(consumerKey: String, consumerSecret: String, callbackUrl: String) {
        lifecycleScope.launch {
            // Network calls run on the IO dispatcher, and each UI step or setResult switches back
            // to Main.
            withContext(Dispatchers.IO) {
                val configuration = ConfigurationBuilder()
                    .setDebugEnabled(true)
                    .setOAuthConsumerKey(consumerKey)
                    .setOAuthConsumerSecret(consumerSecret)
                    .build()
                twitter = TwitterFactory(configuration).instance

                val requestToken: RequestToken
                try {
                    requestToken = twitter.getOAuthRequestToken(callbackUrl)
                } catch (e: Throwable) {
                    // Any Throwable ends the flow with RESULT_CANCELED and IS_ERROR set to true,
                    // so the caller can tell a failure from a user cancel.
                    recordError(e, "Failed to get request token.")
                    withContext(Dispatchers.Main) {
                        setResult(
                            Activity.RESULT_CANCELED,
                            Intent().putExtra(IS_ERROR, true)
                        )
                        finish()
                    }
                    // Leaves only the IO block, so the custom tab is never opened.
                    return@withContext
                }

                withContext(Dispatchers.Main) {
                    val oauthUrl = Uri.parse(requestToken.authorizationURL)
                    val customTabsIntent = CustomTabsIntent.Builder()
                        .setToolbarColor(
                            ContextCompat.getColor(
                                this@TwitterLoginActivity,
                                R.color.colorPrimary
                            )
                        )
                        .build()
                    // Pinning the package makes launchUrl throw ActivityNotFoundException when
                    // Chrome is missing, instead of falling back to another browser.
                    customTabsIntent.intent.setPackage("com.android.chrome")
                    try {
                        customTabsIntent.launchUrl(this@TwitterLoginActivity, oauthUrl)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this@TwitterLoginActivity,
                            R.string.chrome_not_found,
                            Toast.LENGTH_LONG
                        ).show()
                        FirebaseCrashlytics.getInstance()
                            .recordException(RuntimeException("Failed to open Twitter authorization url because Chrome is not installed."))
                        // No result is set here, so the caller gets the default cancel result
                        // without IS_ERROR.
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Checks the redirect and, on a match, trades its oauth_verifier for an access token, then
     * reports the token and secret to the caller.
     */
    private fun handleCallbackUrl(uri: Uri?) {
        // The query holds the OAuth verifier, so it is left out of the log
        Log.d("TwitterLoginAct", "***** handleCallbackUrl() ${uri?.buildUpon()?.clearQuery()?.build()}")

        if (uri == null) {
            finish()
            return
        }

        // A URI that doesn't match the expected callback closes the activity with no result set.
        if (!isValidCallbackUrl(uri)) {
            finish()
            return
        }

        val oauthVerifier = uri.getQueryParameter("oauth_verifier")

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val accessToken: AccessToken
                try {
                    // Relies on the request token held by the same twitter instance, so this only
                    // works after signInWithTwitter has obtained one.
                    accessToken = twitter.getOAuthAccessToken(oauthVerifier)
                } catch (e: Throwable) {
                    recordError(e, "Failed to get access token.")
                    withContext(Dispatchers.Main) {
                        setResult(
                            Activity.RESULT_CANCELED,
                            Intent().putExtra(IS_ERROR, true)
                        )
                        finish()
                    }
                    return@withContext
                }

                withContext(Dispatchers.Main) {
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra(ACCESS_TOKEN, accessToken.token)
                            .putExtra(SECRET, accessToken.tokenSecret)
                    )
                    finish()
                }
            }
        }
    }

    private fun isValidCallbackUrl(callbackUri: Uri): Boolean {
        val validUri = Uri.parse(callbackUrl)
        Log.d("TwitterLoginAct", "***** isValidCallbackUrl() targetUri: ${callbackUri.buildUpon().clearQuery().build()}")
        Log.d("TwitterLoginAct", "***** isValidCallbackUrl() validUri: $validUri")
        return callbackUri.scheme == validUri.scheme
                && callbackUri.host == validUri.host
                && callbackUri.path == validUri.path
    }

    /**
     * Logs locally and also sends the message and throwable to FirebaseCrashlytics.a().
     */
    private fun recordError(e: Throwable, message: String) {
        Log.e("TwitterLoginAct", "****** error", e)
        val errorLogger = FirebaseCrashlytics.getInstance()
        errorLogger.log(message)
        errorLogger.recordException(e)
    }
}
