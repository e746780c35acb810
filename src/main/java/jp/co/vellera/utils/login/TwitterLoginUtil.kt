/*
 * Runs a Twitter OAuth sign-in. configure stores the host activity and listener; login revokes any
 * earlier token pair, then starts TwitterLoginActivity for a result with consumer credentials read
 * from a raw JSON resource. The host must forward its onActivityResult here, which maps the
 * returned extras onto the listener's success, error or cancel callbacks.
 */
package jp.co.vellera.utils.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import twitter4j.conf.ConfigurationBuilder

class TwitterLoginUtil: ThirdPartyLoginUtil {
    /**
     * Set only by configure; until then login does nothing and no listener gets results.
     */
    private var activity: Activity? = null
    private var listener: ThirdPartyLoginUtil.Listener? = null

    companion object {
        const val REQUEST_CODE = 140
    }

    /**
     * Reads the whole raw resource as text and lets Gson map it onto TwitterApiKey; malformed JSON
     * throws to the caller.
     */
    private fun getTwitterApiKey(context: Context): TwitterApiKey {
        val rawFile = context.resources.openRawResource(R.raw.twitter_consumer_key)
        val rawFileString = rawFile.bufferedReader().use {
            it.readText()
        }
        val gson = Gson()
        return gson.fromJson(rawFileString, TwitterApiKey::class.java)
    }

    fun configure(activity: Activity, listener: ThirdPartyLoginUtil.Listener) {
        this.activity = activity
        this.listener = listener
    }

    /**
     * Asks the server to revoke the given user token pair under the app's consumer key; any
     * failure is only logged, so callers carry on.
     */
    suspend fun invalidateToken(context: Context, accessToken: String, accessTokenSecret: String) {
        withContext(Dispatchers.IO) {
            val apiKey = getTwitterApiKey(context)
            val conf = ConfigurationBuilder()
                .setDebugEnabled(true)
                .setOAuthConsumerKey(apiKey.consumerKey)
                .setOAuthConsumerSecret(apiKey.consumerSecret)
                .setOAuthAccessToken(accessToken)
                .setOAuthAccessTokenSecret(accessTokenSecret)
                .build()
            val auth = SLTwitterOAuthAuthorization(conf)
            try {
                auth.invalidateOAuthToken()
            } catch (e: Throwable) {
                Log.e("TwitterLoginUtil", "***** Failed to invalidate Twitter token.", e)
            }
        }
    }

    override fun login() {
        // Only an AppCompatActivity has the lifecycleScope used below, so any other or absent
        // activity ends the call silently.
        val appCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val app = appCompatActivity.application as SLApplication
                val account = app.account
                val accessToken = account.p()
                val accessTokenSecret = account.q()
                // Revocation runs to completion before the login screen opens, since
                // invalidateToken suspends until its IO work ends.
                if (accessToken != null && accessTokenSecret != null) {
                    // Invalidate old token.
                    invalidateToken(appCompatActivity, accessToken, accessTokenSecret)
                }
                val apiKey = getTwitterApiKey(appCompatActivity)
                withContext(Dispatchers.Main) {
                    // Launch Twitter login activity.
                    val intent = Intent(appCompatActivity, TwitterLoginActivity::class.java).apply {
                        putExtra("CONSUMER_KEY", apiKey.consumerKey)
                        putExtra("CONSUMER_SECRET", apiKey.consumerSecret)
                        putExtra("CALLBACK_URL", "https://" + appCompatActivity.getString(R.string.io_site_domain) + "/oauth-callback/twitter")
                    }
                    appCompatActivity.startActivityForResult(intent, REQUEST_CODE)
                    appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored.
        if (requestCode != REQUEST_CODE) return
        if (resultCode == Activity.RESULT_OK) {
            val accessToken = data!!.getStringExtra("ACCESS_TOKEN")!!
            val accessTokenSecret = data.getStringExtra("SECRET")!!
            listener?.onSuccess(this, accessToken, accessTokenSecret, null)
        } else {
            // A null intent or a missing or false IS_ERROR flag counts as a cancellation, so
            // backing out of the login screen reaches onCancel.
            if (data?.getBooleanExtra("IS_ERROR", false) == true) {
                listener?.onError(this, null)
            } else {
                listener?.onCancel(this)
            }
        }
    }
}
