package jp.co.vellera.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.navigation.NavigationView
import com.walletconnect.ai4
import com.walletconnect.oh0
import jp.co.vellera.utils.login.TwitterLoginActivity
import jp.co.vellera.utils.login.TwitterLoginUtil
import org.robolectric.shadows.ShadowActivity
import twitter4j.TwitterFactory
import twitter4j.auth.AccessToken
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.BaseApiRoutes
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login screen, as a guest reaches it: the drawer's "Log in", then "Log in" on the registration's first step. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @get:Rule val server = AppServerRule()

    /**
     * Both test accounts are set on the classes themselves, not on an instance, so without this
     * reset one test's account would reach the next.
     */
    @After fun forgetTestAccounts() {
        GoogleSignIn.setTestAccount(null)
        TwitterFactory.testAccount = null
    }

    /**
     * Starts the app, taps the drawer header's login entry, builds the RegisterActivity it started
     * and switches it to login; the wait ends when reset_password_button exists, so callers get a
     * screen ready for taps.
     */
    private fun openLogin(): RegisterActivity {
        server.startApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigation_view)!!.getHeaderView(0).findViewById<View>(R.id.nav_header_login).performClick()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        register.findViewById<View>(R.id.login_button).performClick()
        await("the login screen") { register.findViewById<View>(R.id.reset_password_button) != null }
        return register
    }

    /** "Reset password" on the login screen, the address typed and sent. */
    private fun requestReset(email: String): ResetPasswordActivity {
        // The reset screen is opened from the intent the login screen started; its class is
        // asserted first, so a wrong route fails here.
        val login = openLogin()
        login.findViewById<View>(R.id.reset_password_button).performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(ResetPasswordActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get().apply {
            findViewById<EditText>(ai4.o1).setText(email)
            // The send is triggered through the toolbar menu's action_send, as a tap on that item
            // would.
            findViewById<Toolbar>(ai4.Y0).menu.performIdentifierAction(R.id.action_send, 0)
        }
    }

    @Test
    fun aMemberAsksForAPasswordResetMail() {
        server.state.addMember("hanako@example.jp", "password1")
        val reset = requestReset("hanako@example.jp")
        // On success the screen closes itself, so the wait ends only once the server has answered.
        await("the screen to close") { reset.isFinishing }
        assertEquals(server.app.getString(R.string.email_sent), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("hanako@example.jp"), server.state.passwordResetMails)
    }

    @Test
    fun anUnknownAddressIsTold() {
        val reset = requestReset("nobody@example.jp")
        await("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(server.app.getString(R.string.email_address_not_exists), ShadowToast.getTextOfLatestToast())
        // For an unknown address the screen stays open and no mail is recorded.
        assertFalse(reset.isFinishing)
        assertTrue(server.state.passwordResetMails.isEmpty())
    }

    @Test
    fun aMemberSignsInWithGoogle() {
        // The member's Google entry holds "google-id-token", the same string the test account
        // below carries.
        val member = server.state.addMember("taro@example.jp", "password1").also { it.sns[BaseApiRoutes.SNS_GOOGLE] = "google-id-token" }
        GoogleSignIn.setTestAccount(GoogleSignInAccount("google-user-1", "google-id-token", "taro@example.jp"))
        val login = openLogin()
        login.findViewById<View>(R.id.google_button).performClick()
        // The Google sign-in screen is never run; its request is answered directly with RESULT_OK
        // and an empty Intent.
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        // Both conditions must hold together: u() is true and the login screen is finishing.
        await("the sign-in") { server.app.account.u() && login.isFinishing }
        assertEquals(member.id, server.app.account.r())
        assertEquals(oh0.l0.GOOGLE.c(), server.app.account.m())
        assertEquals(server.app.getString(R.string.common_login), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMemberSignsInWithTwitter() {
        val member = server.state.addMember("jiro@example.jp", "password1").also { it.sns[BaseApiRoutes.SNS_TWITTER] = "twitter-token" }
        TwitterFactory.testAccount = AccessToken("twitter-token", "twitter-secret")
        val login = openLogin()
        login.findViewById<View>(R.id.twitter_button).performClick()
        var request: ShadowActivity.IntentForResult? = null
        // The Twitter flow starts after an asynchronous step, so each poll takes the next
        // started-for-result activity until one carries TwitterLoginUtil.REQUEST_CODE; any taken
        // before it are dropped.
        await("Twitter's sign-in") { request = shadowOf(login).nextStartedActivityForResult; request?.requestCode == TwitterLoginUtil.REQUEST_CODE }
        val twitter = Robolectric.buildActivity(TwitterLoginActivity::class.java, request!!.intent).setup()
        var page: Intent? = null
        // Likewise each poll takes one started activity until one is an ACTION_VIEW intent, the
        // authorization page.
        await("the authorization page") { page = shadowOf(twitter.get()).nextStartedActivity; page?.action == Intent.ACTION_VIEW }
        // the browser comes back to the callback address, which the app's manifest hands to the open sign-in
        val callback = Intent(Intent.ACTION_VIEW, page!!.data).setPackage(server.app.packageName)
        // Resolving through the package manager checks that the manifest sends the callback
        // address to TwitterLoginActivity.
        assertEquals(TwitterLoginActivity::class.java.name, server.app.packageManager.resolveActivity(callback, 0)?.activityInfo?.name)
        // newIntent hands the callback to the running TwitterLoginActivity, as the system would
        // for an open instance.
        twitter.newIntent(callback)
        await("the result") { twitter.get().isFinishing }
        // TwitterLoginActivity's result code and data are passed back to the login screen as the
        // answer to its original request.
        shadowOf(login).receiveResult(request!!.intent, shadowOf(twitter.get()).resultCode, shadowOf(twitter.get()).resultIntent)

        await("the sign-in") { server.app.account.u() && login.isFinishing }
        assertEquals(member.id, server.app.account.r())
        assertEquals(oh0.l0.TWITTER.c(), server.app.account.m())
    }
}
