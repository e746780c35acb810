/*
 * Exercises SynchroPay payment end to end against the in-memory server. The main path scans a
 * shop's QR code for a payment token, enters the amount, points and a gift, confirms, and handles
 * the campaign popups that follow. Other tests cover the payment history, its detail, and the
 * refusals for too many points and for a reused token. Helpers seed the member with one card, 300
 * points and a 200 yen gift at shop-a, then either drive the screens or call the view models
 * directly. Screen tests chain through start, which takes each started intent in turn, so the
 * calls must follow the order in which the app starts screens.
 */
package jp.co.vellera.synchropay

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricManager.Authenticators
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.walletconnect.GiftPaymentBinding
import com.walletconnect.SynchroPayScanBinding
import com.walletconnect.SynchroPayScanPaymentParameter
import com.walletconnect.cc_2
import com.walletconnect.WalletFragment
import com.walletconnect.vv5
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.qr.AlliancePopupActivity
import jp.co.vellera.qr.MemberShopStatusCardPopupActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import jp.co.vellera.utils.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowKeyguardManager
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The class-level qualifier gives every test a tall screen, and the Japanese test adds its
 * language on top of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so the lists show all their rows
class SynchroPayPaymentTest {
    @get:Rule val server = AppServerRule()

    /**
     * Set by signInWithCardPointsAndGift, which each test calls first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var member: ServerState.User

    /**
     * Seeds a default card c1, a lot of 300 points and gift 5, worth 200 yen at shop-a. The lot
     * and the gift expire in 30 days: 30 × DAY = 2,592,000,000 ms, which is past Int's range.
     */
    private fun signInWithCardPointsAndGift() {
        member = server.signInByMail("payer@example.jp", "password1")
        member.cards.add(ServerState.Card("c1", "411111******1111", "12/30", "TARO", true))
        member.reviewPoints.add(ServerState.Lot(300, System.currentTimeMillis() + 30 * DAY))
        member.gifts.add(ServerState.Gift(5, 50, "200 yen off", 1, "Brand", setOf("shop-a"), 200, System.currentTimeMillis() + 30 * DAY))
    }

    /** Reads the shop's QR code as the scanner screen does, and returns the payment token's parameter. */
    private fun readQr(shopKey: String): SynchroPayScanPaymentParameter {
        // Calls onQrRead with the bare shop key, whereas the scanner screen in the first test
        // reads a URL ending in that key.
        val scanner = SynchroPayQrCodeScannerViewModel(server.app)
        scanner.onQrRead(shopKey)
        await("the payment token") { scanner.paymentToken.value != null }
        // The !! fails the test if the token event has no content to hand out.
        return scanner.paymentToken.value!!.getContentIfNotHandled()!!
    }

    /**
     * Builds a confirm view model whose parameter copies the token's shop and token fields. It
     * runs onCreate before the confirm click, and the caller reads the outcome from the view
     * model's events.
     */
    private fun confirm(p: SynchroPayScanPaymentParameter, total: Int, point: Int, giftDiscount: Int, giftId: Int) =
        SynchroPayPaymentConfirmViewModel(server.app).apply {
            parameter = vv5(p.shopKey, p.shopName, p.shopLogo, p.token, p.tokenExpirationTimestamp, total, point, giftDiscount, giftId,
                total - point - giftDiscount)
            onCreate()
            onConfirmPaymentClicked()
        }

    /** A 1,500 yen card payment at Shop A made at [paidAt], which the server holds. */
    private fun payment(id: String, paidAt: Long) {
        member.payments.add(ServerState.Payment(id, "shop-a", 1500, 0, 0, 1500, paidAt, 15, System.currentTimeMillis() + 30 * DAY))
    }

    /** The wallet tab's SynchroPay button (walkthrough seen, phone checked, a screen lock set): the SynchroPay screen. */
    private fun openSynchroPay(): SynchroPayActivity {
        // These grants, and the biometric and keyguard shadows below, are all set before
        // MainActivity is built.
        shadowOf(server.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        Shadow.extract<ShadowBiometricManager>(server.app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(Authenticators.BIOMETRIC_STRONG or Authenticators.BIOMETRIC_WEAK or Authenticators.DEVICE_CREDENTIAL)
        }
        Shadow.extract<ShadowKeyguardManager>(server.app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Settings.setSynchroPayWalkthroughCompleted(server.app, true)
        member.tel = "09012345678"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_wallet
        // Polls until the WalletFragment is attached and visible, because single() below needs
        // exactly one.
        await("the wallet tab") { main.supportFragmentManager.fragments.any { it is WalletFragment && it.isVisible } }
        val wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        wallet.requireView().findViewById<View>(R.id.synchro_pay_button).performClick()
        // The screen the button opens is taken from the next started intent rather than built
        // directly.
        return start(SynchroPayActivity::class.java)
    }

    /** The intent of the screen [start] started last. */
    private var started: Intent? = null

    private fun <T : Activity> start(screen: Class<T>): T {
        // Cleared first so that the poll waits for a new intent instead of returning the previous
        // one.
        started = null
        // nextStartedActivity takes intents off the application's queue one at a time, in the
        // order they were started.
        await(screen.simpleName) { started = shadowOf(server.app).nextStartedActivity; started != null }
        // Fails if the next started screen is of another class, for example when an unexpected
        // popup comes first.
        assertEquals(screen.name, started!!.component?.className)
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    private fun button(screen: Activity, text: String): Button =
        views(screen.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text.toString() == text }

    @Test
    fun aMemberScansAShopsCodeFromSynchroPayAndGetsItsScanPayment() {
        signInWithCardPointsAndGift()
        repeat(4) { server.state.addStamp(member, "shop-b") } // four stamps at Brand A: this payment's fifth makes the card Silver
        val synchroPay = openSynchroPay()
        // Payment is tapped only once SynchroPayViewModel reports the service as usable.
        await("the payment button") { ViewModelProvider(synchroPay)[SynchroPayViewModel::class.java].usableStatus.value == true }
        button(synchroPay, synchroPay.getString(R.string.payment)).performClick()

        // the scanner reads the shop's code
        val scanner = start(SynchroPayQrCodeScannerActivity::class.java)
        val barcodeView = views(scanner.window.decorView).filterIsInstance<BarcodeView>().first()
        // Reads BarcodeView's private callback field by reflection and hands it a decoded QR
        // result, so the scan path runs without camera frames.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(barcodeView) as BarcodeCallback
        val host = scanner.getString(R.string.synchro_pay_qr_url_host)
        // The code's URL uses https on the app's QR host, with the shop key as its path.
        callback.barcodeResult(BarcodeResult(Result("https://$host/shop-a", null, null, BarcodeFormat.QR_CODE), null))

        // the scan payment of the shop, with the payment token the server issued to the member
        val pay = start(SynchroPayScanPaymentActivity::class.java)
        await("the shop") { "Shop A" in texts(pay.window.decorView) }
        val token = server.state.paymentTokens.values.single()
        assertEquals("shop-a", token.shopKey)
        assertEquals(member.id, token.userId)
        // The token is issued at scan time and stays unused until the payment goes through.
        assertFalse(token.used)

        // 1,500 yen, 100 points, and a held gift from the gift list
        val form = DataBindingUtil.findBinding<SynchroPayScanBinding>(pay.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        form.amountInput.setText("1500")
        form.pinInput.setText("100")
        // Tapping the summary card opens the gift list.
        form.summaryCard.performClick()
        val giftList = start(MyVelleRaGiftForSynchroPayListActivity::class.java)
        // Kept now because later start calls overwrite started, and receiveResult below must be
        // given this request's intent.
        val giftIntent = started!!
        var gift: View? = null
        await("the gift") { // the list is 300dp tall: the gift rows come into view as the user scrolls down
            val list = views(giftList.window.decorView).filterIsInstance<RecyclerView>().first()
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            gift = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "200 yen off" in texts(it) }
            gift != null
        }
        // The gift row's third icon picks the gift.
        DataBindingUtil.findBinding<GiftPaymentBinding>(gift!!)!!.thirdIcon.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the list closes half a second after the choice
        assertTrue(giftList.isFinishing)
        // Hands the list's result code and intent back to the payment screen, as Android would
        // when the list finishes.
        shadowOf(pay).receiveResult(giftIntent, shadowOf(giftList).resultCode, shadowOf(giftList).resultIntent)
        // 1,500 total, less 100 points and the 200 yen gift, leaves 1,200 yen by card; the submit
        // button must also be enabled.
        await("the gift chosen, 1,200 yen left for the card") {
            texts(pay.window.decorView).let { t -> "200 yen off" in t && t.any { "1,200" in it } } && form.submitButton.isEnabled
        }
        form.submitButton.performClick()

        // the confirmation of the 1,500 yen bill (1,200 of it by card), then the result, which the shop CRM's campaign follows
        val confirm = start(SynchroPayPaymentConfirmActivity::class.java)
        await("the amount") { texts(confirm.window.decorView).any { "1,500" in it } }
        DataBindingUtil.findBinding<cc_2>(confirm.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.confirmButton.performClick()
        val result = start(SynchroPayPaymentResultActivity::class.java)
        await("the bill paid") { texts(result.window.decorView).any { "1,500" in it } }
        // The campaign handler comes next, and its popups follow one after another. Each popup's
        // result is fed back as canceled so that the handler moves on to the next.
        val campaign = start(CampaignPopupsHandlerActivity::class.java)
        start(AlliancePopupActivity::class.java) // a first payment at a Hawks shop: the Hawks' popup
        // At this point started holds the alliance popup's intent, the last one that start
        // consumed.
        shadowOf(campaign).receiveResult(started, Activity.RESULT_CANCELED, null)
        val card = start(MemberShopStatusCardPopupActivity::class.java) // then the card that became Silver
        await("the new rank") { texts(card.window.decorView).any { "Silver" in it } }
        shadowOf(campaign).receiveResult(started, Activity.RESULT_CANCELED, null)
        // Once both popups are answered, the handler finishes.
        await("the end of the popups") { campaign.isFinishing }

        // the server: the payment (gift and points used), its CRM record, the points left
        val paid = member.payments.single()
        // Total, points, gift discount and card amount: 1500 − 100 − 200 = 1200.
        assertEquals(listOf(1500, 100, 200, 1200), listOf(paid.total, paid.point, paid.giftDiscount, paid.paid))
        assertTrue(paid.crmCreated)
        assertTrue(token.used)
        assertTrue(member.gifts.single().used)
        // The 300 held points less the 100 used.
        assertEquals(200, server.state.availablePoints(member))
        // Four seeded stamps plus this payment's one.
        assertEquals(5, member.statusCards.single().stamps)
    }

    @Test
    fun aPaymentShowsInTheHistoryAndItsDetail() {
        signInWithCardPointsAndGift()
        val token = readQr("shop-a")
        // Pays directly through the view models and skips the payment screens, so only the history
        // needs the UI.
        val confirm = confirm(token, total = 1500, point = 100, giftDiscount = 200, giftId = 5)
        await("the payment") { confirm.responseEvent.value != null }
        val paid = member.payments.single()

        // SynchroPay's payment history, and the payment's row
        val synchroPay = openSynchroPay()
        // Waits for loggedIn rather than usableStatus, since only the history button is needed.
        await("the history button") { ViewModelProvider(synchroPay)[SynchroPayViewModel::class.java].loggedIn.value == true }
        button(synchroPay, synchroPay.getString(R.string.payment_history)).performClick()
        val history = start(PaymentHistoryActivity::class.java)
        var row: View? = null
        await("the row") {
            val list = views(history.window.decorView).filterIsInstance<RecyclerView>().first()
            // Rows are looked up among the RecyclerView's laid-out children, for which the tall
            // screen qualifier makes room.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Shop A" in texts(it) }
            row != null
        }
        // The tap goes to the first view under the row that has a click listener.
        views(row!!).first { it.hasOnClickListeners() }.performClick()

        // the detail: the payment, its breakdown (card, points, gift) and the reward planned, 1 point per 100 yen paid by card
        val detail = start(PaymentHistoryDetailActivity::class.java)
        // The detail screen receives the payment through its id in the PAYMENT_ID extra.
        assertEquals(paid.id, started!!.getStringExtra("PAYMENT_ID"))
        try {
            await("the detail") { "Shop A" in texts(detail.window.decorView) }
        } catch (e: AssertionError) {
            throw AssertionError("the detail shows " + texts(detail.window.decorView), e)
        }
        // Opening the history and the detail leaves the points at 300 − 100 and the gift still
        // used.
        assertEquals(200, server.state.availablePoints(member))
        assertTrue(member.gifts.single().used)
    }

    @Test
    fun pullingTheHistoryDownShowsEachPaymentOnce() {
        signInWithCardPointsAndGift()
        payment("sp-1", System.currentTimeMillis() - DAY)
        val history = Robolectric.buildActivity(PaymentHistoryActivity::class.java).setup().get()
        val list = views(history.window.decorView).filterIsInstance<RecyclerView>().first()
        // One payment, seeded a day earlier, gives one row.
        await("the payment") { list.adapter!!.itemCount == 1 }

        // a payment made since; the user pulls the list down, and the swipe layout calls its refresh listener
        payment("sp-2", System.currentTimeMillis())
        val swipe = views(history.window.decorView).filterIsInstance<SwipeRefreshLayout>().single()
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits for at least two rows, then asserts exactly two, so a refresh that appended the
        // first payment again would fail.
        await("the new payment") { list.adapter!!.itemCount >= 2 }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "ja-h2000dp") // the phone's language is Japanese
    fun inJapaneseAnAfternoonPaymentShowsItsTimeOnA24HourClock() {
        signInWithCardPointsAndGift()
        // Built in the JVM's default time zone at 15:05, an afternoon time that a 12-hour clock
        // would show differently.
        payment("sp-1", GregorianCalendar(2026, Calendar.JANUARY, 15, 15, 5).timeInMillis)
        val intent = Intent(server.app, PaymentHistoryDetailActivity::class.java).putExtra("PAYMENT_ID", "sp-1")
        val detail = Robolectric.buildActivity(PaymentHistoryDetailActivity::class.java, intent).setup().get()
        await("the detail") { "Shop A" in texts(detail.window.decorView) }
        // The detail must show the date separated by dots and the time as 15:05; on failure, the
        // message lists all the texts.
        assertTrue(texts(detail.window.decorView).toString(), "2026.01.15 15:05" in texts(detail.window.decorView))
    }

    @Test
    fun moreThanTheHeldPointsIsRefused() {
        signInWithCardPointsAndGift()
        // 400 points are asked for against 300 held.
        val confirm = confirm(readQr("shop-a"), total = 1500, point = 400, giftDiscount = 0, giftId = 0)
        await("the refusal") { confirm.cardErrorEvent.value != null }
        assertEquals(server.app.getString(R.string.common_insufficient_point), confirm.cardErrorEvent.value!!.getContentIfNotHandled())
        // The refusal leaves the points untouched and records no payment.
        assertEquals(300, server.state.availablePoints(member))
        assertFalse(member.payments.isNotEmpty())
    }

    @Test
    fun aTokenIsGoodForOnePayment() {
        signInWithCardPointsAndGift()
        val token = readQr("shop-a")
        val first = confirm(token, total = 500, point = 0, giftDiscount = 0, giftId = 0)
        await("the payment") { first.responseEvent.value != null }
        // The same parameter, and therefore the same token, is confirmed a second time.
        val again = confirm(token, total = 500, point = 0, giftDiscount = 0, giftId = 0)
        await("the refusal") { again.expiredEvent.value != null }
        assertEquals(server.app.getString(R.string.payment_token_expired), again.expiredEvent.value!!.getContentIfNotHandled())
        // Only the first confirmation produced a payment.
        assertEquals(1, member.payments.size)
    }

    private companion object {
        /**
         * One day in milliseconds, 86,400,000, declared as a Long so that multiples such as 30 ×
         * DAY do not overflow Int.
         */
        const val DAY = 24L * 60 * 60 * 1000
    }
}
