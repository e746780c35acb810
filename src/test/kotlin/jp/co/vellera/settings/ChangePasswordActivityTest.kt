/*
 * Changes the password through ChangePasswordActivity and then checks the result by signing in
 * with the app's own login client against the fake server. changePassword fills both fields and
 * taps the button as soon as the screen is set up. canSignIn reports whether the server accepts a
 * sign-in with a given password, so the old and new passwords can be checked from outside the
 * screen.
 */
package jp.co.vellera.settings

import android.content.Intent
import android.widget.EditText
import com.walletconnect.AuthApiClient
import com.walletconnect.oh0
import com.walletconnect.so
import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.utils.CryptUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {
    @get:Rule val server = AppServerRule()

    private fun changePassword(current: String, new: String) =
        Robolectric.buildActivity(ChangePasswordActivity::class.java,
            Intent(server.app, ChangePasswordActivity::class.java).putExtra("mailAddress", MAIL)).setup().get().apply {
            findViewById<EditText>(R.id.currentPasswordEditText).setText(current)
            findViewById<EditText>(R.id.newPasswordEditText).setText(new)
            findViewById<android.view.View>(R.id.changePasswordButton).performClick()
        }

    /** Signs in with the app's login client; true if the server took the password. */
    private fun canSignIn(password: String): Boolean = try {
        // Each attempt asks the server for a fresh nonce; the response below is an HMAC-SHA512
        // over that nonce, the client nonce and a PBKDF2-SHA512 of the address and password.
        val nonce = so(server.app).service.nonce().blockingFirst().nonce
        // Any 64-character client nonce will do, and every attempt uses the same one.
        val cnonce = "x".repeat(64)
        val auth = CryptUtils.getHmacSHA512("synchro", nonce + cnonce + CryptUtils.getPbkdf2SHA512(MAIL, password))
        runBlocking { AuthApiClient(server.app).service.login(oh0.l0.MAIL.c(), MAIL, auth, cnonce) }
        true
    } catch (e: retrofit2.HttpException) {
        false
    }

    @Test
    fun newPasswordSignsInAndTheOldOneNoLonger() {
        server.signInByMail(MAIL, "old-secret")
        val activity = changePassword("old-secret", "new-secret")
        // On success the screen closes itself.
        await("the screen to close") { activity.isFinishing }
        assertFalse(canSignIn("old-secret"))
        assertEquals(true, canSignIn("new-secret"))
    }

    @Test
    fun wrongCurrentPasswordIsToldAndChangesNothing() {
        server.signInByMail(MAIL, "old-secret")
        val activity = changePassword("not-it", "new-secret")
        await("the error toast") { ShadowToast.getTextOfLatestToast() != null }
        // A wrong current password shows this toast, leaves the screen open, and keeps the old
        // password working.
        assertEquals(server.app.getString(R.string.setting_password_wrong_password), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(true, canSignIn("old-secret"))
    }

    private companion object {
        const val MAIL = "hanako@example.jp"
    }
}
