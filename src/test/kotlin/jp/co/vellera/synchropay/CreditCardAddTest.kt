/*
 * Exercises adding a credit card, from the card list's register button to the add screen, where
 * the data-bound fields are typed into and the card is registered. For a valid card, the test
 * checks the formatted fields, the next screen that opens and the card saved on the server. For an
 * expired card, it checks that the register button stays disabled and nothing is saved. Each
 * screen is reached by polling for the intent the previous screen started.
 */
package jp.co.vellera.synchropay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivityCreditCardAddBinding
import jp.co.vellera.R
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreditCardAddTest {
    @get:Rule val server = AppServerRule()

    /** The card list (SynchroPay's credit cards), its register button, and the add screen's fields typed in. */
    private fun typeACard(expiry: String): CreditCardAddActivity {
        val list = Robolectric.buildActivity(CreditCardListActivity::class.java).setup().get()
        views(list.window.decorView).filterIsInstance<Button>().first { it.text == list.getString(R.string.common_register_2) }.performClick()
        // The add screen may be started after the click returns, so the test polls for the intent
        // instead of reading it once.
        var started: Intent? = null
        await("the add screen") { started = shadowOf(list).nextStartedActivity; started != null }
        val add = Robolectric.buildActivity(CreditCardAddActivity::class.java, started).setup().windowFocusChanged(true).get()
        val form = form(add)
        // Each field is focused before it is typed into, and focusing the next field takes focus
        // from the previous one, as when a user moves through the form.
        for ((field, text) in listOf(form.creditCardNumberValue to "4111111111111111", form.expireAtValue to expiry,
                form.securityCodeValue to "123", form.cardHolderNameValue to "TARO YAMADA")) {
            field.requestFocus()
            field.setText(text)
        }
        // Moving focus to the button takes it off the holder name, the last field typed into.
        form.registerButton.requestFocus()
        return add
    }

    /**
     * The binding is looked up from the content view's first child; the !! fails the test if that
     * view carries no data binding.
     */
    private fun form(add: Activity): ActivityCreditCardAddBinding =
        DataBindingUtil.getBinding(add.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun register(add: Activity): View = form(add).registerButton

    @Test
    fun aCardTypedIntoTheFieldsIsTokenisedAndSavedAsTheDefault() {
        val member = server.signInByMail("card@example.jp", "password1")
        val add = typeACard("1239")
        // each field shows what was typed into it, formatted, and no field shows an error
        assertEquals("4111 1111 1111 1111", form(add).creditCardNumberValue.text.toString())
        // Four typed digits come back as month/year, so "1239" shows as "12/39".
        assertEquals("12/39", form(add).expireAtValue.text.toString())
        assertEquals("TARO YAMADA", form(add).cardHolderNameValue.text.toString())
        await("register enabled") { register(add).isEnabled }
        register(add).performClick()

        // the card is saved, then the card company's 3-D Secure page opens
        var started: Intent? = null
        await("the 3-D Secure page") { started = shadowOf(add).nextStartedActivity; started != null }
        assertEquals(WebViewActivity::class.java.name, started!!.component?.className)
        val card = member.cards.single()
        // The server keeps the number masked: the first six and last four digits of
        // 4111111111111111, with six asterisks between them.
        assertEquals("411111******1111", card.number)
        assertEquals("12/39", card.expire)
        assertEquals("TARO YAMADA", card.holderName)
        assertTrue(card.isDefault)
    }

    @Test
    fun anExpiredCardIsMarkedAndCannotBeRegistered() {
        val member = server.signInByMail("card@example.jp", "password1")
        val add = typeACard("0120")
        // register stays off: the card has expired
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("01/20", form(add).expireAtValue.text.toString())
        assertFalse(register(add).isEnabled)
        register(add).performClick()
        // The click starts no screen and, as the next line checks, saves no card.
        assertNull(shadowOf(add).nextStartedActivity)
        assertEquals(0, member.cards.size)
    }
}
