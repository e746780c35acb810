package jp.co.vellera.login

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.walletconnect.ai4
import jp.co.vellera.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MailSignUpActivityTest {

    private fun submit(email: String, password: String, confirmation: String): Pair<MailSignUpActivity, String> {
        val activity = Robolectric.buildActivity(MailSignUpActivity::class.java).setup().get()
        activity.findViewById<EditText>(ai4.o1).setText(email)
        activity.findViewById<EditText>(ai4.W1).setText(password)
        activity.findViewById<EditText>(ai4.U1).setText(confirmation)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_next))
        shadowOf(Looper.getMainLooper()).idle()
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
        val (activity, message) = submit("not-an-address", "short", "short")
        assertTrue(message.contains(activity.getString(R.string.login_no_email_dialog)))
        assertTrue(message.contains(activity.getString(R.string.register_email_password_length_message)))
        assertFalse(message.contains(activity.getString(R.string.register_email_password_mismatch_message)))
    }
}
