/*
 * Runs the SMS reset path end to end. The test asks the server for a reset mail, takes its token
 * from the server's reset outbox, and opens LoginActivity with a deep link built from the domain
 * and reset-path resources. After sign-in, the login screen starts the send screen, and the number
 * entered there leads to the verify screen. The test reads the code from the server's SMS outbox
 * under the full international number. A wrong code must raise a dialog tagged "dialog", empty the
 * field and keep the old number. The right code must change the number and leave no pending
 * resets.
 */
package jp.co.vellera.wallet.sms

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import jp.co.vellera.R
import jp.co.vellera.login.LoginActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.webapi.walletApiService.WalletAuthApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsResetTest {
    @get:Rule val server = AppServerRule()

    /**
     * A member with a new phone opens the SMS reset link of the mail: signs in on the login screen,
     * enters the new number and the 4-digit code of the text message; a mistyped code is told, and
     * the number changes only with the right one.
     */
    @Test
    fun aMemberChangesThePhoneNumberThroughTheMailedResetLink() {
        val member = server.signInByMail("phone@example.jp", "password1") { it.tel = "+819011112222" }
        val asked = MutableLiveData<Boolean>()
        // Only the first LiveData is watched; the test waits for it to become true. The other two
        // are never read.
        WalletAuthApi(server.app).reset(asked, MutableLiveData(), MutableLiveData())
        await("the reset mail") { asked.value == true }
        // getValue throws if no reset token was stored for that mail address.
        val token = server.server.wallet.smsResetOutbox.getValue("phone@example.jp")

        // the mail's link opens the login screen, as DeepLinkUtil opens it
        val app = server.app
        val link = Uri.parse("${app.getString(R.string.domain)}://${app.getString(R.string.deeplink_sms_reset)}?token=$token")
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).setData(link)).setup().get()
        login.findViewById<EditText>(R.id.etxMailAddress).setText("phone@example.jp")
        login.findViewById<EditText>(R.id.etxPassword).setText("password1")
        login.findViewById<View>(R.id.btnSubmit).performClick()

        val send = Robolectric.buildActivity(SmsSendActivity::class.java, nextStarted(login, SmsSendActivity::class.java)).setup().get()
        // The send screen has one text field, and the number is typed in national form, with its
        // leading 0.
        views(send.window.decorView).filterIsInstance<EditText>().single().setText("08033334444")
        // The last material button on the screen is taken as the one that sends.
        views(send.window.decorView).filterIsInstance<MaterialButton>().last().performClick()

        val verify = Robolectric.buildActivity(SmsVerifyActivity::class.java, nextStarted(send, SmsVerifyActivity::class.java)).setup().get()
        // The server keys the code by the first country's dial code followed by the number without
        // its leading 0, so the test assumes the first country in the list is the one used.
        val tel = SynchroUtils.getCountryList(app)[0].dial_code + "8033334444"
        val code = server.server.wallet.smsOutbox.getValue(tel)
        assertEquals(4, code.length)
        val codeField = views(verify.window.decorView).filterIsInstance<EditText>().single()
        val submit = views(verify.window.decorView).filterIsInstance<MaterialButton>().single()

        // a mistyped code: told, the field emptied, the number kept
        codeField.setText(if (code == "1234") "4321" else "1234")
        submit.performClick()
        await("the wrong code's notice") { verify.supportFragmentManager.findFragmentByTag("dialog") != null }
        val notice = verify.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        assertTrue(texts(notice.dialog!!.window!!.decorView).contains(app.getString(R.string.wallet_verification_code_incorrect)))
        assertEquals("", codeField.text.toString())
        assertEquals("+819011112222", member.tel)
        // The notice is dismissed at once, so the later check on the tag can only find a dialog
        // raised by the right code.
        notice.dismissNow()

        codeField.setText(code)
        submit.performClick()
        // Polls until the server record holds the new number.
        await("the new number") { member.tel == tel }
        assertNull(verify.supportFragmentManager.findFragmentByTag("dialog"))
        // After the change, no pending reset entries remain on the server.
        assertEquals(emptyMap<String, Long>(), server.state.smsResets)
    }
}
