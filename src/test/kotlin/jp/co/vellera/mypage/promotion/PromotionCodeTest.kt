/*
 * Drives the promotion code flow under Robolectric against the in-process server that
 * AppServerRule holds, one fresh server per test. Each test signs a member in, and enterCode then
 * builds the main screen, follows the drawer item to the promotion code screen, types a code and
 * presses send. The tests then check what that screen started and what the server state recorded.
 * A known code leads to the coupon's detail and marks the code as used by the member, while an
 * unknown one leaves the screen open with an error on the input and gives no coupon.
 */
package jp.co.vellera.mypage.promotion

import android.Manifest
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.walletconnect.ai4
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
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
class PromotionCodeTest {
    @get:Rule val server = AppServerRule()

    private fun signIn(): ServerState.User {
        // The grants are made on the application's shadow before signing in and before any
        // activity is built, so every screen built later in the test already sees both permissions
        // as held.
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        return server.signInByMail("promo@example.jp", "password1")
    }

    /** The drawer's promotion code item opens its screen; the code is typed in and sent. */
    private fun enterCode(code: String): PromotionCodeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // performIdentifierAction runs the drawer item's handler as a tap on it would, without the
        // drawer having to be opened.
        main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.nav_promotion_code, 0)
        val intent = nextStarted(main, "the promotion code screen")
        assertEquals(PromotionCodeActivity::class.java.name, intent.component?.className)
        // Robolectric only records the start, so the promotion screen is built here by hand from
        // the recorded intent to carry its extras.
        val screen = Robolectric.buildActivity(PromotionCodeActivity::class.java, intent).setup().get()
        val send = screen.findViewById<MaterialButton>(ai4.o3)
        // The send button is off while the field is still empty, so this check must come before
        // the code is typed.
        assertFalse(send.isEnabled)
        screen.findViewById<TextInputEditText>(ai4.s2).setText(code)
        send.performClick()
        return screen
    }

    @Test
    fun aMemberEntersACodeAndSeesTheCouponItGives() {
        val member = signIn()
        // The code is typed in lower case while the server keys it as "WELCOME", so this test
        // passes only if the case is matched or normalised between the field and the server's
        // lookup.
        val screen = enterCode("welcome")

        // the answer's link opens the coupon's detail, as the CRM holds it
        val detailIntent = nextStarted(screen, "the coupon's detail")
        assertEquals(CouponDetailActivity::class.java.name, detailIntent.component?.className)
        // The promotion screen closes itself once it has started the detail, so a back press would
        // not return to it.
        assertTrue(screen.isFinishing)
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, detailIntent).setup().get()
        // The title is waited for first, so the shop name and the use button below are read from a
        // coupon that has been filled in.
        await("the coupon") { detail.findViewById<TextView>(R.id.titleText).text.toString() == "Free drink" }
        assertEquals("Shop A", detail.findViewById<TextView>(R.id.issuingShopName).text.toString())
        assertTrue(detail.findViewById<MaterialButton>(R.id.useButton).isEnabled)

        // the server: the member holds the coupon (read, since its detail was shown) and has used the code
        assertEquals(mapOf(1 to true), member.coupons)
        // usedBy is a set, so the member's id appears once however the code was matched.
        assertEquals(setOf(member.id), server.state.promotionCodes.getValue("WELCOME").usedBy)
    }

    @Test
    fun anUnknownCodeIsRefused() {
        val member = signIn()
        val screen = enterCode("NOSUCHCODE")

        val input = screen.findViewById<TextInputLayout>(ai4.t2)
        // The error is a CharSequence, so it is turned into a String before being compared with
        // the resource text.
        await("the refusal") { input.error?.toString() == screen.getString(R.string.invalid_promotion_code_message) }
        // Nothing was started and the screen stays open, so the member can correct the code and
        // send again.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        assertTrue(member.coupons.isEmpty())
    }
}
