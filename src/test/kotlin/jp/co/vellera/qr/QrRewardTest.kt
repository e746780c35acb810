package jp.co.vellera.qr

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.walletconnect.GuestIdTokenRefreshUtil
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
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
class QrRewardTest {
    @get:Rule val server = AppServerRule()

    private fun signIn(): ServerState.User {
        // Camera for the scanner screen; all three are granted before any screen is built.
        shadowOf(server.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        return server.signInByMail("qr@example.jp", "password1")
    }

    /** The shop's register shows a QR code for a payment of [price] yen. */
    private fun shopQr(token: String, price: Int): ServerState.ShopQr =
        ServerState.ShopQr(token, "shop-a", price, (System.currentTimeMillis() / 1000 + 300).toInt()).also { server.state.shopQrs[token] = it }

    /** The drawer's QR code item of the main screen opens the scanner screen. */
    private fun openScanner(): QrOperationActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.nav_qr_scan, 0)
        val intent = nextStarted(main, "the scanner screen")
        assertEquals(QrOperationActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(QrOperationActivity::class.java, intent).setup().get()
    }

    /** The scanner hands what it read to the screen's callback. */
    private fun scan(scanner: QrOperationActivity, qr: ServerState.ShopQr) {
        // Type "1" carries the shop and the QR token; type "2" further down carries only the shop.
        val text = """{"type":"1","shop_token":"${qr.shopKey}","qr_token":"${qr.token}"}"""
        // Hands the payload to the callback directly, so no camera frame is needed.
        scanner.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
    }

    /** The shown button of the screen with this text. */
    private fun button(view: View, text: String): Button = when {
        view is Button && view.isShown && view.text.toString() == text -> view
        // A child without a match throws and runCatching drops it; first() throws in turn when no
        // child matched, so the result is the first shown match in child order, or
        // NoSuchElementException.
        view is ViewGroup -> (0 until view.childCount).mapNotNull { runCatching { button(view.getChildAt(it), text) }.getOrNull() }.first()
        else -> throw NoSuchElementException(text)
    }

    /** Approve on the confirm screen, then approve the amount in its dialog. */
    private fun approve(confirm: QrConfirmActivity) {
        button(confirm.window.decorView, confirm.getString(R.string.common_approve)).performClick()
        var dialog: AlertDialog? = null
        await("the amount dialog") {
            // The first DialogFragment present; the wait lasts until its dialog is showing.
            dialog = confirm.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog as? AlertDialog
            dialog?.isShowing == true
        }
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aMemberReadsAShopsQrCodeApprovesThePaymentAndIsToldTheReward() {
        val member = signIn()
        val qr = shopQr("qr-1500", 1500)
        val scanner = openScanner()
        scan(scanner, qr)

        val confirmIntent = nextStarted(scanner, "the confirm screen")
        assertEquals(QrConfirmActivity::class.java.name, confirmIntent.component?.className)
        val confirm = Robolectric.buildActivity(QrConfirmActivity::class.java, confirmIntent).setup().get()
        val screen = confirm.window.decorView
        // The price shows with the yen sign and a thousands separator.
        await("the price") { "¥1,500" in texts(screen) }

        // approve, then approve the amount in the dialog
        approve(confirm)

        // the screen turns into the reward: 1 point per 100 yen, exchanged into SYC (the member's target)
        await("the reward") { "15 SYC" in texts(screen) }
        val receive = confirm.getString(R.string.receive_reward_template, confirm.getString(R.string.common_syc))
        // The screen's texts serve as the failure message.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Shop A", receive, "15")))
        assertFalse(confirm.isFinishing) // the dialog's approve leaves the screen open for the reward

        // the server holds the approved payment and its reward, planned for later
        assertTrue(qr.approved)
        val payment = member.payments.single()
        assertEquals(1500, payment.total)
        // 1500 / 100 = 15 points.
        assertEquals(15, payment.reward)
        // Not yet granted: the reward is only planned.
        assertFalse(payment.granted)

        button(screen, confirm.getString(R.string.common_close)).performClick()
        assertTrue(confirm.isFinishing)
    }

    @Test
    fun atAShopThatAsksForAOneTimeTokenTheMemberShowsOneAndApprovesWhatTheRegisterMade() {
        val member = signIn()
        // four stamps at Brand A already: this payment's fifth makes the card Silver
        repeat(4) { server.state.addStamp(member, "shop-b") }
        val scanner = openScanner()
        scanner.barcodeResult(BarcodeResult(Result("""{"type":"2","shop_token":"shop-a"}""", null, null, BarcodeFormat.QR_CODE), null))

        // the member's one-time token, digit by digit, while the app asks the shop CRM for a payment made with it
        val tokenIntent = nextStarted(scanner, "the one-time token")
        assertEquals(ShowOnetimeTokenActivity::class.java.name, tokenIntent.component?.className)
        val tokenScreen = Robolectric.buildActivity(ShowOnetimeTokenActivity::class.java, tokenIntent).setup().get()
        // Exactly one token is issued, to this member.
        val token = server.state.onetimeTokens.values.single()
        assertEquals(member.id, token.userId)
        // The digits sit in separate views, so the texts are joined before matching.
        await("the digits") { texts(tokenScreen.window.decorView).joinToString("").contains(token.token) }
        server.state.enterOnetimeToken(token.token, 2400) // the register enters it for 2,400 yen
        var confirmIntent: Intent? = null
        await("the confirm screen") {
            // Moves the main looper's clock a second per try so the app's next poll runs; without
            // it the poll never fires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the app asks again each second
            confirmIntent = shadowOf(tokenScreen).nextStartedActivity
            confirmIntent != null
        }
        assertEquals(QrConfirmActivity::class.java.name, confirmIntent!!.component?.className)
        val confirm = Robolectric.buildActivity(QrConfirmActivity::class.java, confirmIntent).setup().get()
        val screen = confirm.window.decorView
        await("the price") { "¥2,400" in texts(screen) }
        approve(confirm)

        // a first payment at a Hawks shop: the Hawks' popup; then the card that became Silver
        val allianceIntent = nextStarted(confirm, "the alliance popup")
        assertEquals(AlliancePopupActivity::class.java.name, allianceIntent.component?.className)
        val alliance = Robolectric.buildActivity(AlliancePopupActivity::class.java, allianceIntent).setup().get()
        button(alliance.window.decorView, "Not now").performClick()
        // Robolectric passes no result back by itself, so the popup's cancel is fed to the confirm
        // screen, which then opens the status card.
        shadowOf(confirm).receiveResult(allianceIntent, Activity.RESULT_CANCELED, null)
        val cardIntent = nextStarted(confirm, "the status card popup")
        assertEquals(MemberShopStatusCardPopupActivity::class.java.name, cardIntent.component?.className)
        Robolectric.buildActivity(MemberShopStatusCardPopupActivity::class.java, cardIntent).setup().get().also {
            await("the new rank") { texts(it.window.decorView).any { t -> "Silver" in t } }
        }

        // the server: the payment approved, the card's fifth stamp
        assertTrue(token.shopQr!!.approved)
        assertEquals(2400, member.payments.single().total)
        // 4 earlier stamps plus this payment's gives 5.
        assertEquals(5, member.statusCards.single().stamps)
    }

    @Test
    fun aGuestWhoseStoredIdTokenTheServerRejectsStillReadsAShopsQrCode() {
        shadowOf(server.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        server.startApp()
        val qr = shopQr("qr-guest", 1000)
        val scanner = openScanner()
        // the guest's ID token, kept from a while ago, is no longer the server's (nor within the guest login's 30-second cache)
        server.state.idTokens.remove(server.app.account.guestIdToken)
        // A static field, hence null as the target; clearing it makes the scan need a fresh guest
        // token.
        GuestIdTokenRefreshUtil::class.java.getDeclaredField("cachedToken").apply { isAccessible = true }.set(null, null)
        scan(scanner, qr)

        val confirmIntent = nextStarted(scanner, "the confirm screen")
        assertEquals(QrConfirmActivity::class.java.name, confirmIntent.component?.className)
        // The QR is bound to the member of the guest token stored now, so the app got a new token
        // the server knows.
        assertEquals(server.state.idTokens[server.app.account.guestIdToken], qr.userId)
    }

    @Test
    fun aQrCodeAlreadyUsedIsRefused() {
        val member = signIn()
        // A userId already set marks the QR as read by another member.
        val qr = shopQr("qr-used", 800).also { it.userId = 999 } // read by somebody else already
        val scanner = openScanner()
        scan(scanner, qr)

        var message: String? = null
        await("the refusal") {
            message = scanner.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
                ?.dialog?.window?.decorView?.let { texts(it).firstOrNull { t -> t.isNotEmpty() && t != "OK" } }
            message != null
        }
        assertEquals(scanner.getString(R.string.wallet_qr_already_used), message)
        // Refused: no confirm screen is started.
        assertNull(shadowOf(scanner).nextStartedActivity)
        assertTrue(member.payments.isEmpty())
    }
}
