/*
 * Walks the two-screen mail address change opened from settings. The validation screen takes the
 * current address and password, and on success starts the change screen, which takes the new
 * address twice. The success test then signs out and signs in again through LoginViewModel with
 * the new address, so the server must have moved the sign-in to that address. The wrong-password
 * test expects an error on the input layout, the screen still open and the address unchanged.
 */
package jp.co.vellera.settings

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import jp.co.vellera.R
import jp.co.vellera.login.LoginViewModel
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.openFromSettings
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChangeMailAddressTest {
    @get:Rule val server = AppServerRule()

    /** The first step: the current mail address and password, then next. */
    private fun validate(password: String): ChangeMailAddressValidateActivity {
        // The cast fails the test if the settings row opens any other screen.
        val validate = openFromSettings(server.app.getString(R.string.setting_change_email)) as ChangeMailAddressValidateActivity
        validate.findViewById<EditText>(R.id.mail_address_edit_text).setText(MAIL)
        validate.findViewById<EditText>(R.id.password_edit_text).setText(password)
        // The button enables only once both fields are accepted, and a click on a disabled button
        // would do nothing, so the test waits first.
        await("next enabled") { validate.findViewById<android.view.View>(R.id.submit_button).isEnabled }
        validate.findViewById<android.view.View>(R.id.submit_button).performClick()
        return validate
    }

    @Test
    fun aMemberChangesTheirMailAddressAndSignsInWithIt() {
        val me = server.signInByMail(MAIL, "password1")
        val validate = validate("password1")
        // peekNextStartedActivity leaves the Intent in place, so nextStartedActivity below still
        // returns it.
        await("the change screen") { shadowOf(validate).peekNextStartedActivity() != null }
        val intent = shadowOf(validate).nextStartedActivity
        assertEquals(ChangeMailAddressActivity::class.java.name, intent.component?.className)
        val change = Robolectric.buildActivity(ChangeMailAddressActivity::class.java, intent).setup().get()
        change.findViewById<EditText>(R.id.new_mail_address_edit_text).setText(NEW_MAIL)
        change.findViewById<EditText>(R.id.confirm_mail_address_edit_text).setText(NEW_MAIL)
        await("send enabled") { change.findViewById<android.view.View>(R.id.submit_button).isEnabled }
        change.findViewById<android.view.View>(R.id.submit_button).performClick()

        // told so, and the server holds the new address; the member stays signed in
        await("the success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // me is the server's own member record, so the new address is read straight from the
        // server.
        assertEquals(NEW_MAIL, me.email)
        assertTrue(server.app.account.u())

        // the new address signs in with the same password
        server.app.account.d()
        // The same password must work with the new address, and the signed-in account's r() must
        // equal the member's id.
        LoginViewModel(server.app).loginWithEmail(NEW_MAIL, "password1")
        await("signing in with the new address") { server.app.account.u() }
        assertEquals(me.id, server.app.account.r())
    }

    @Test
    fun aWrongPasswordIsToldAndTheMemberStaysSignedIn() {
        val me = server.signInByMail(MAIL, "password1")
        val validate = validate("password9")
        val layout = validate.findViewById<TextInputLayout>(R.id.validateInputLayout)
        // The error is set once the server rejects the password, so the test waits for a non-empty
        // error before comparing its text.
        await("the error") { layout.error?.isNotEmpty() == true }
        assertEquals(server.app.getString(R.string.setting_email_verification_error), layout.error.toString())
        assertFalse(validate.isFinishing)
        assertTrue(server.app.account.u())
        assertEquals(MAIL, me.email)
    }

    private companion object {
        const val MAIL = "hanako@example.jp"
        const val NEW_MAIL = "hanako.new@example.jp"
    }
}
