/*
 * Robolectric tests of buying gifts from the wallet tab, either with review points or, for
 * e-gifts, with SYC. Two helpers sign a member in, set their points and SYC on the server state,
 * and walk from MainActivity's wallet tab through the gift list and detail to the purchase screen,
 * checking the balance shown there. Each test then presses buy and checks the next screen or the
 * refusal dialog, along with the server state. Screens are built from the intents the application
 * queued, taken by nextStarted, and rows are found through the shown RecyclerView. The helpers set
 * member and, for points, purchaseScreen, which the tests read afterwards.
 */
package jp.co.vellera.wallet.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.walletconnect.ActivityGiftPurchaseBinding
import com.walletconnect.WalletFragment
import java.math.BigDecimal
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.synchrolifegift.VelleRaGiftItemDetailActivity
import jp.co.vellera.synchrolifegift.VelleRaGiftPurchaseByPointActivity
import jp.co.vellera.synchrolifegift.VelleRaGiftPurchaseCompleteActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import jp.co.vellera.wallet.gifts.GiftDetailActivity
import jp.co.vellera.wallet.gifts.GiftGetActivity
import jp.co.vellera.wallet.gifts.GiftMainActivity
import jp.co.vellera.wallet.gifts.GiftPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The class-level qualifier applies to every test: with a screen 2000dp tall, all list rows are
 * laid out and tapRow can find them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so the lists show all their rows
class WalletGiftPurchaseTest {
    @get:Rule val server = AppServerRule()

    /**
     * Set by the helper each test calls first, and read in the assertions.
     */
    private lateinit var member: ServerState.User
    /**
     * Kept as a controller, not just the activity, so a test can recreate the screen.
     */
    private lateinit var purchaseScreen: ActivityController<VelleRaGiftPurchaseByPointActivity>

    /**
     * A member with [points] review points and 3.5 SYC opens the wallet tab, sees the balance, opens
     * the gifts, the VelleRa brand and its "500 yen off" gift, and taps buy: the purchase by points.
     */
    private fun openThePurchaseOfAGiftFromTheWalletTab(points: Int): VelleRaGiftPurchaseByPointActivity {
        // Granted before MainActivity starts, so no permission prompt appears.
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        member = server.signInByMail("buyer@example.jp", "password1")
        // One lot of points that expires 30 days from now; DAY is a Long, so 30 * DAY, which is
        // 2,592,000,000 ms, does not overflow Int.
        member.reviewPoints.add(ServerState.Lot(points, System.currentTimeMillis() + 30 * DAY))
        member.syc = BigDecimal("3.5")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_wallet
        await("the wallet tab") { main.supportFragmentManager.fragments.any { it is WalletFragment && it.isVisible } }
        val wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        // "$points" is the plain number, for example "1200" for 1200.
        await("the balance") { texts(wallet.requireView()).containsAll(listOf("3.5", "$points")) }

        wallet.requireView().findViewById<View>(R.id.gifts_button).performClick()
        val gifts = Robolectric.buildActivity(GiftMainActivity::class.java, nextStarted(GiftMainActivity::class.java)).setup().get()
        // the first tab lists the brands; the member opens VelleRa's, then its gift
        tapRow(gifts, "VelleRa")
        tapRow(gifts, "500 yen off")

        val detail = Robolectric.buildActivity(VelleRaGiftItemDetailActivity::class.java,
            nextStarted(VelleRaGiftItemDetailActivity::class.java)).setup().get()
        // The detail has loaded once a text starting with "500 " shows.
        await("the gift's detail") { texts(detail.window.decorView).any { it.startsWith("500 ") } }
        detail.findViewById<View>(R.id.purchase_button).performClick()

        // setup() is called on the controller, with get() after it, so the controller stays
        // available for recreate.
        purchaseScreen = Robolectric.buildActivity(VelleRaGiftPurchaseByPointActivity::class.java,
            nextStarted(VelleRaGiftPurchaseByPointActivity::class.java)).setup()
        val purchase = purchaseScreen.get()
        // the points held, and what is left after the gift's 500
        await("the points held") { texts(purchase.window.decorView).contains("%,d".format(points)) }
        assertTrue(texts(purchase.window.decorView).contains("%,d".format(points - 500)))
        return purchase
    }

    @Test
    fun aMemberBuysAGiftWithPointsFromTheWalletTab() {
        // 1200 points cover the 500-point gift.
        val purchase = openThePurchaseOfAGiftFromTheWalletTab(1200)
        confirmButton(purchase).performClick()

        val complete = Robolectric.buildActivity(VelleRaGiftPurchaseCompleteActivity::class.java,
            nextStarted(VelleRaGiftPurchaseCompleteActivity::class.java)).setup().get()
        await("the purchase complete screen") { texts(complete.window.decorView).containsAll(listOf("VelleRa", "500 yen off")) }

        // the server took the points and holds the gift for the member
        assertEquals(700, server.state.availablePoints(member))
        // single() also checks that exactly one gift was made.
        val gift = member.gifts.single()
        assertEquals("500 yen off", gift.name)
        assertEquals(500, gift.discountYen)
        assertFalse(gift.used)
    }

    @Test
    fun aGiftDearerThanThePointsHeldIsRefused() {
        // 300 points are fewer than the gift's 500.
        val purchase = openThePurchaseOfAGiftFromTheWalletTab(300)
        confirmButton(purchase).performClick()

        // The refusal is a dialog fragment tagged "simple_dialog".
        await("the refusal") { purchase.supportFragmentManager.findFragmentByTag("simple_dialog") != null }
        val dialog = purchase.supportFragmentManager.findFragmentByTag("simple_dialog") as DialogFragment
        val refusal = server.app.getString(R.string.wallet_use_detail_error_message_syc_not_enough)
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains(refusal))
        // the phone turns: the refusal is shown again with its words
        purchaseScreen.recreate()
        val again = purchaseScreen.get().supportFragmentManager.findFragmentByTag("simple_dialog") as DialogFragment
        // The restored dialog shows again only after the rebuild, so it is awaited.
        await("the refusal again") { again.dialog?.isShowing == true }
        assertTrue(texts(again.dialog!!.window!!.decorView).contains(refusal))
        // A refused purchase leaves the points and the gifts as they were.
        assertEquals(300, server.state.availablePoints(member))
        assertTrue(member.gifts.isEmpty())
    }

    /**
     * A member with [syc] SYC opens the wallet tab's gifts, the "Cafe Chain" brand and its "Coffee
     * ticket" (5 SYC), and taps buy: the purchase screen shows the SYC held.
     */
    private fun openThePurchaseOfAnEGiftFromTheWalletTab(syc: String): GiftPurchaseActivity {
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        member = server.signInByMail("buyer@example.jp", "password1")
        // 900 points are set so the test can show that an SYC purchase leaves them alone.
        member.reviewPoints.add(ServerState.Lot(900, System.currentTimeMillis() + 30 * DAY))
        // syc must contain a dot, because the split further down expects two parts.
        member.syc = BigDecimal(syc)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_wallet
        await("the wallet tab") { main.supportFragmentManager.fragments.any { it is WalletFragment && it.isVisible } }
        val wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        await("the balance") { texts(wallet.requireView()).contains(syc) }
        wallet.requireView().findViewById<View>(R.id.gifts_button).performClick()
        val gifts = Robolectric.buildActivity(GiftMainActivity::class.java, nextStarted(GiftMainActivity::class.java)).setup().get()
        tapRow(gifts, "Cafe Chain")
        tapRow(gifts, "Coffee ticket")

        val detail = Robolectric.buildActivity(GiftDetailActivity::class.java, nextStarted(GiftDetailActivity::class.java)).setup().get()
        await("the gift's detail") { "Coffee ticket" in texts(detail.window.decorView) }
        detail.findViewById<View>(R.id.purchase_button).performClick()

        val purchase = Robolectric.buildActivity(GiftPurchaseActivity::class.java, nextStarted(GiftPurchaseActivity::class.java)).setup().get()
        // the SYC held, its decimals apart
        val (whole, decimals) = syc.split(".")
        // The whole part and the decimals sit in two views: "12" here and ".5" in the note.
        await("the SYC held") { purchase.binding.balanceText.text.toString() == whole && purchase.binding.balanceText.isShown }
        assertEquals(".$decimals", purchase.binding.balanceNoteText.text.toString())
        return purchase
    }

    @Test
    fun aMemberBuysAnEGiftWithSyc() {
        // 12.5 SYC covers the 5-SYC ticket.
        val purchase = openThePurchaseOfAnEGiftFromTheWalletTab("12.5")
        (purchase.binding as ActivityGiftPurchaseBinding).purchaseButton.performClick()

        // Waits until the purchase opens GiftGetActivity.
        nextStarted(GiftGetActivity::class.java)
        // the server took the 5 SYC and holds the e-gift for the member; the points are untouched
        assertEquals(BigDecimal("7.5"), member.syc)
        assertEquals(1, member.eGifts.single().first)
        // The 900 points are untouched.
        assertEquals(900, server.state.availablePoints(member))
    }

    @Test
    fun anEGiftDearerThanTheSycHeldIsRefused() {
        // 3.5 SYC is less than the ticket's 5.
        val purchase = openThePurchaseOfAnEGiftFromTheWalletTab("3.5")
        (purchase.binding as ActivityGiftPurchaseBinding).purchaseButton.performClick()

        // This screen's refusal fragment is tagged "dialog", unlike the one on the points
        // purchase.
        await("the refusal") { purchase.supportFragmentManager.findFragmentByTag("dialog") != null }
        val dialog = purchase.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        // The fragment can exist before its dialog shows, so both are awaited.
        await("the message") { dialog.dialog?.isShowing == true }
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains(server.app.getString(R.string.wallet_use_detail_error_message_syc_not_enough)))
        // Neither the SYC nor the e-gifts changed.
        assertEquals(BigDecimal("3.5"), member.syc)
        assertTrue(member.eGifts.isEmpty())
    }

    /** The purchase screen's one button: buy. */
    private fun confirmButton(purchase: Activity): View {
        // Searches depth-first and takes the first MaterialButton in view order, which works
        // because the screen has one button.
        fun find(view: View): View? = when (view) {
            is MaterialButton -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test when the screen shows no MaterialButton.
        return find(purchase.window.decorView)!!
    }

    private fun nextStarted(screen: Class<out Activity>): Intent {
        var started: Intent? = null
        // Each poll removes an intent from the application's queue, and the first one found must
        // be for screen.
        await(screen.simpleName) { started = shadowOf(server.app).nextStartedActivity; started != null }
        // Fails here if a different screen was started first.
        assertEquals(screen.name, started!!.component?.className)
        return started!!
    }

    /** Taps the row of the gift screen's current list that shows [text]. */
    private fun tapRow(gifts: GiftMainActivity, text: String) {
        var row: View? = null
        await("the row $text") {
            // Among the gift screen's fragments, the RecyclerView that is shown is taken as the
            // current list.
            val list = gifts.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) }
                .firstOrNull { it.isShown }
            // Only rows that are laid out are children, hence the tall screen.
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { text in texts(it) } }
            row != null
        }
        // The tap goes to the first view with a click listener inside the row, or to the row
        // itself.
        clickable(row!!)!!.performClick()
    }

    private fun clickable(view: View): View? = when {
        // A view with its own listener wins over its children.
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    private companion object {
        /**
         * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000; the L makes the whole product a
         * Long.
         */
        const val DAY = 24L * 60 * 60 * 1000
    }
}
