/*
 * Checks mail sign-up on MailSignUpActivity: a new address becomes a member who holds the session
 * and whose password signs in again, an address in use is told by toast, and bad input is told in
 * a dialog. signUp fills the fields and fires action_next through the toolbar menu, returning
 * without waiting; submit fires the same item through onOptionsItemSelected, idles the main looper
 * and returns the latest dialog's message. The submit tests never call startApp.
 */
package jp.co.vellera.login

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.walletconnect.ai4
import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MailSignUpActivityTest {
    @get:Rule val server = AppServerRule()

    /**
     * The same password goes into both password fields, so the two entries always match here.
     */
    private fun signUp(mail: String, password: String) = Robolectric.buildActivity(MailSignUpActivity::class.java).setup().get().apply {
        findViewById<EditText>(ai4.o1).setText(mail)
        findViewById<EditText>(ai4.W1).setText(password)
        findViewById<EditText>(ai4.U1).setText(password)
        findViewById<Toolbar>(ai4.Y0).menu.performIdentifierAction(R.id.action_next, 0)
    }

    @Test
    fun aNewMemberIsSignedInAndCanSignInAgainByMail() {
        server.startApp()
        val activity = signUp("new@example.jp", "password1")
        await("the session") { server.app.account.u() }
        // The session alone is not enough: the screen must also finish after a sign-up.
        await("the screen to close") { activity.isFinishing }

        val member = server.state.memberByEmail("new@example.jp")!!
        assertEquals(member.id, server.app.account.r())

        // the password registered is the one that signs in
        server.app.account.d()
        LoginViewModel(server.app).loginWithEmail("new@example.jp", "password1")
        await("signing in again") { server.app.account.u() }
        assertEquals(member.id, server.app.account.r())
    }

    @Test
    fun aMailAddressInUseIsTold() {
        server.startApp()
        server.state.addMember("taken@example.jp", "password1")
        // password9 differs from the stored password1, but the address alone decides this case.
        signUp("taken@example.jp", "password9")
        await("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(server.app.getString(R.string.register_email_user_id_in_use_title), ShadowToast.getTextOfLatestToast())
        // Besides the toast, u() stays false, so nothing was stored for the address in use.
        assertFalse(server.app.account.u())
    }


    /**
     * The confirmation is typed separately here, so a test can make it differ from the password.
     */
    private fun submit(email: String, password: String, confirmation: String): Pair<MailSignUpActivity, String> {
        val activity = Robolectric.buildActivity(MailSignUpActivity::class.java).setup().get()
        activity.findViewById<EditText>(ai4.o1).setText(email)
        activity.findViewById<EditText>(ai4.W1).setText(password)
        activity.findViewById<EditText>(ai4.U1).setText(confirmation)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_next))
        // Idling runs the work the menu action posted, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // All problems are joined in the dialog's one message, which the tests check with
        // contains, one string per problem.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        return activity to message
    }

    @Test
    fun mismatchedPasswordsAreReportedAndNothingIsSent() {
        val (activity, message) = submit("user@example.com", "password1", "password2")
        assertTrue(message.contains(activity.getString(R.string.register_email_password_mismatch_message)))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun badAddressAndShortPasswordGiveOneLineEach() {
        // "not-an-address" fails the address check and "short", five characters, the length check;
        // the passwords match, so the mismatch line must be absent.
        val (activity, message) = submit("not-an-address", "short", "short")
        assertTrue(message.contains(activity.getString(R.string.login_no_email_dialog)))
        assertTrue(message.contains(activity.getString(R.string.register_email_password_length_message)))
        assertFalse(message.contains(activity.getString(R.string.register_email_password_mismatch_message)))
    }
}
