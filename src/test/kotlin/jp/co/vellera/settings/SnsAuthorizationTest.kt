package jp.co.vellera.settings

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.server.BaseApiRoutes
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.openFromSettings
import jp.co.vellera.testsupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SnsAuthorizationTest {
    @get:Rule val server = AppServerRule()

    /**
     * The Facebook token is static and would carry into the next test.
     */
    @After fun forgetFacebook() {
        LoginManager.testAccessToken = null
        AccessToken.setCurrentAccessToken(null)
    }

    /** The drawer's settings, then the settings list's SNS row. */
    private fun openSnsSettings() = openFromSettings(server.app.getString(R.string.setting_sns)) as SnsAuthorizationActivity

    @Test
    fun aMemberLinksFacebookAndUnlinksIt() {
        // a Google link held before: its switch shows when the screen's status fetch has come back
        val me = server.signInByMail("member@example.com", "secret-pass") { it.sns[BaseApiRoutes.SNS_GOOGLE] = "google-token" }
        // The token expires an hour ahead (3,600,000 ms), so it is still valid during the test.
        LoginManager.testAccessToken = AccessToken("facebook-token", "app", "fb-user-1", Date(System.currentTimeMillis() + 3600000))
        val sns = openSnsSettings()
        val facebook = sns.findViewById<CompoundButton>(R.id.facebook_switch)
        // The switches are tapped only after the status fetch has returned, so a late fetch cannot
        // overwrite them.
        await("the status") { sns.findViewById<CompoundButton>(R.id.google_switch).isChecked }

        // the switch on: Facebook's login, and the link is stored as Facebook's
        facebook.performClick()
        val login = shadowOf(sns).nextStartedActivityForResult
        // The login result is fed back by hand with an empty data intent.
        shadowOf(sns).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        // the switch is on from the tap; the server's answer comes back before it is tapped again
        val status = ViewModelProvider(sns)[SnsAuthorizationViewModel::class.java].facebookStatus
        // Two links mean Google is kept and Facebook is added; the status check covers the
        // screen's side.
        await("the link") { me.sns.size == 2 && status.value == true }
        assertEquals("facebook-token", me.sns[BaseApiRoutes.SNS_FACEBOOK])
        assertTrue(facebook.isChecked)

        // the switch off: the link is removed
        facebook.performClick()
        // Exactly Google's key is left, so only Facebook's link was removed.
        await("the unlink") { me.sns.keys == setOf(BaseApiRoutes.SNS_GOOGLE) }
        assertTrue(!facebook.isChecked)
    }
}
