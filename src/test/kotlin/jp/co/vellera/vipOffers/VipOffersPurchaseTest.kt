/*
 * Drives the app's VIP offer purchase through its screens against the test server, one activity at
 * a time: each screen is built with the intent that the previous one started, since Robolectric
 * only records a started activity. A member is signed in by mail and then given points on the
 * server. The member then buys the 1,000 yen Lunch set of Shop A with points or with a card, or is
 * refused for having too few points. Each test checks both what the screens show and what the
 * server's state holds afterwards: purchases, points left and stock.
 */
package jp.co.vellera.vipOffers

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.MyItemFragment
import com.walletconnect.FeedTopFragment
import com.walletconnect.VipOffersListFragment
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so every offer of the list fits on it
class VipOffersPurchaseTest {
    /**
     * A fresh server state per test, so the points, purchases and stock checked below start from
     * the same values in every test.
     */
    @get:Rule val server = AppServerRule()

    private fun signInWithPoints(points: Int): ServerState.User {
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        return server.signInByMail("vip@example.jp", "password1").also {
            // The points are added after the sign-in, as one lot that expires 30 days from now (30
            // × 86,400,000 ms), so they are still valid during the test.
            it.reviewPoints.add(ServerState.Lot(points, System.currentTimeMillis() + 30 * DAY))
        }
    }

    /** From the purchase screen (opened as the offer's detail screen opens it), the user pays with points. */
    private fun payWithPoints(procedureIntent: Intent): VipOffersPurchaseByPointActivity {
        val procedure = Robolectric.buildActivity(VipOffersPurchasingProcedureActivity::class.java, procedureIntent).setup().get()
        // Idles the main looper until the screen has filled both views from the server's replies;
        // only then do the clicks that follow choose points and go on.
        await("the price and the points held") { procedure.binding.y.text.isNotEmpty() && procedure.binding.Q.isShown }
        (procedure.binding.g1.parent as View).performClick()
        procedure.binding.a.performClick()
        val byPoint = nextStarted(procedure, "the points purchase screen")
        assertEquals(VipOffersPurchaseByPointActivity::class.java.name, byPoint.component?.className)
        return Robolectric.buildActivity(VipOffersPurchaseByPointActivity::class.java, byPoint).setup().get()
    }

    /** From the VIP offers feed, the user opens "Lunch set" of Shop A and taps purchase: the purchase screen's intent. */
    private fun openThePurchaseOfTheLunchSetFromTheFeed(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_home
        // single() fails the test if the fragment manager holds no feed top fragment or more than
        // one.
        val feedTop = main.supportFragmentManager.fragments.filterIsInstance<FeedTopFragment>().single()
        await("the feeds") { (feedTop.getViewPager()?.adapter?.count ?: 0) > 0 }
        val tabs = feedTop.getTabLayout()!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { "VIP offers" in texts(it) }.performClick()

        // the list shows the offers that the server recommends (the others load as it is scrolled to its end)
        var list: View? = null
        await("the offers") {
            // The list fragment is looked up again on each pass, as it may only be attached after
            // the tab tap has been handled.
            list = feedTop.childFragmentManager.fragments.filterIsInstance<VipOffersListFragment>().firstOrNull()?.view
            // True only once every recommended offer's name is among the shown texts; texts skips
            // views that are not shown, and the tall screen lets all rows be laid out.
            list?.let { texts(it).containsAll(server.state.vipOffers.filter { o -> o.recommended }.map { o -> o.name }) } == true
        }
        // first throws if no shown row has the text Lunch set, which ends the test there.
        rows(list!!).first { "Lunch set" in texts(it) }.findViewById<View>(R.id.item_click_view).performClick()

        // the offer's detail
        val detailIntent = nextStarted(main, "the offer's detail")
        assertEquals(VipOffersItemDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(VipOffersItemDetailActivity::class.java, detailIntent).setup().get()
        await("the detail") { detail.binding.itemName.text.toString() == "Lunch set" }
        assertEquals("Shop A", detail.binding.shopName.text.toString())
        // The expected price is "1,000" followed by the app's yen suffix resource, so the check
        // follows whatever that string holds.
        assertEquals("1,000" + detail.getString(R.string.common_suffix_yen), detail.binding.discountedPriceText.text.toString())
        detail.binding.purchaseButton.performClick()
        val procedureIntent = nextStarted(detail, "the purchase screen")
        assertEquals(VipOffersPurchasingProcedureActivity::class.java.name, procedureIntent.component?.className)
        return procedureIntent
    }

    @Test
    fun aMemberBuysAnOfferOfTheListWithPoints() {
        // 3,000 points against the 1,000 yen price leaves 2,000 after paying.
        val member = signInWithPoints(3000)
        val procedureIntent = openThePurchaseOfTheLunchSetFromTheFeed()

        // pays its 1,000 yen with 1,000 of the 3,000 points
        val byPoint = payWithPoints(procedureIntent)
        await("the points to pay") { byPoint.binding.purchaseButton.isEnabled }
        // 3,000 held minus 1,000 spent: the screen shows -1,000 to pay and 2,000 remaining, both
        // with grouping commas.
        assertEquals("-1,000", byPoint.binding.purchasePointIntegerText.text.toString())
        assertEquals("2,000", byPoint.binding.purchaseRemainingPointIntegerText.text.toString())
        byPoint.binding.purchaseButton.performClick()

        val completeIntent = nextStarted(byPoint, "the complete screen")
        assertEquals(VipOffersPurchaseCompleteActivity::class.java.name, completeIntent.component?.className)
        val complete = Robolectric.buildActivity(VipOffersPurchaseCompleteActivity::class.java, completeIntent).setup().get()
        assertTrue(complete.binding.okButton.isShown)

        // the server holds the purchase, the points are spent and the stock is one less
        val bought = member.vipPurchases.single()
        assertEquals(1, bought.offerId)
        assertEquals(1000, bought.point)
        // The response that the complete screen was given travels as a serializable extra under
        // this key; its code must match the code the server stored.
        val shown = completeIntent.getSerializableExtra("VIP_OFFERS_PURCHASE_COMPLETE_RESPONSE") as WalletVipOffersApi.PurchaseResponse
        assertEquals(bought.code, shown.code)
        assertEquals("Lunch set", shown.itemName)
        assertEquals(2000, server.state.availablePoints(member))
        // One sold from a fresh state leaves 19, so the offer's stock starts at 20.
        assertEquals(19L, server.state.vipOffers.first { it.id == 1 }.stock)
    }

    @Test
    fun aMemberBuysAnOfferByCardAndOpensItFromMyTickets() {
        val member = signInWithPoints(3000)
        member.cards.add(ServerState.Card("card-1", "411111******1111", "12/30", "TARO VELLERA", true))
        val procedure = Robolectric.buildActivity(VipOffersPurchasingProcedureActivity::class.java,
            openThePurchaseOfTheLunchSetFromTheFeed()).setup().get()
        await("the price and the points held") { procedure.binding.y.text.isNotEmpty() && procedure.binding.Q.isShown }
        (procedure.binding.c.parent as View).performClick() // pay by card
        procedure.binding.a.performClick()

        // the card purchase screen, with the member's default card; no points used
        val byCardIntent = nextStarted(procedure, "the card purchase screen")
        assertEquals(VipOffersPurchaseByCreditCardActivity::class.java.name, byCardIntent.component?.className)
        val byCard = Robolectric.buildActivity(VipOffersPurchaseByCreditCardActivity::class.java, byCardIntent).setup().get()
        val screen = byCard.window.decorView
        // Waits for the member's card number text, which comes from the card just added to the
        // server's state.
        await("the card") { byCard.findViewById<TextView>(R.id.credit_card_number_text).text.toString() == "411111******1111" }
        // The no-points row makes the card carry the whole 1,000 yen, which the checks on
        // cardAmount and point below confirm.
        byCard.findViewById<View>(R.id.vipd_no_point_row).performClick()
        val buy = views(screen).filterIsInstance<Button>().first { it.text.toString() == byCard.getString(R.string.vip_offers_open_purchase) }
        await("the purchase button") { buy.isEnabled }
        buy.performClick()

        val completeIntent = nextStarted(byCard, "the complete screen")
        assertEquals(VipOffersPurchaseCompleteActivity::class.java.name, completeIntent.component?.className)
        val complete = Robolectric.buildActivity(VipOffersPurchaseCompleteActivity::class.java, completeIntent).setup().get()

        // the server charged the card the whole 1,000 yen, took no points and holds the ticket
        val bought = member.vipPurchases.single()
        assertEquals("card-1", bought.cardId)
        assertEquals(1000, bought.cardAmount)
        assertEquals(0, bought.point)
        // No points were spent: all 3,000 granted are still available, while the stock still drops
        // by one to 19.
        assertEquals(3000, server.state.availablePoints(member))
        assertEquals(19L, server.state.vipOffers.first { it.id == 1 }.stock)

        // "OK" opens my tickets, where the offer bought opens its detail with the code to show at the shop
        complete.binding.okButton.performClick()
        val ticketsIntent = nextStarted(complete, "my tickets")
        assertEquals(MyTicketsActivity::class.java.name, ticketsIntent.component?.className)
        val tickets = Robolectric.buildActivity(MyTicketsActivity::class.java, ticketsIntent).setup().get()
        var row: View? = null
        await("the ticket") {
            // The list is looked up again on each pass, as the fragment and its RecyclerView may
            // not exist until the tickets have loaded.
            val list = tickets.supportFragmentManager.fragments.filterIsInstance<MyItemFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.my_item_list)
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { "Lunch set" in texts(it) } }
            row != null
        }
        // views lists the row first, so the row itself is tapped if it has a listener, else the
        // first descendant that has one.
        views(row!!).first { it.hasOnClickListeners() }.performClick()
        val detailIntent = nextStarted(tickets, "the ticket's detail")
        assertEquals(MyVipOffersDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(MyVipOffersDetailActivity::class.java, detailIntent).setup().get()
        // Waits until the detail shows both the item name and the purchase code that the server
        // issued, the code being what the member shows at the shop.
        await("the ticket's detail") { texts(detail.window.decorView).containsAll(listOf("Lunch set", bought.code)) }
        assertTrue(texts(detail.window.decorView).contains("Shop A"))
    }

    @Test
    fun tooFewPointsAreRefused() {
        // 500 points against the 1,000 yen price, so paying with points must be refused.
        val member = signInWithPoints(500)
        // the intent that the offer's detail screen builds for "Lunch set" (1,000 yen) of Shop A
        val procedureIntent = Intent(server.app, VipOffersPurchasingProcedureActivity::class.java)
            .putExtra(VipOffersItemDetailActivity.EXTRA_VIP_OFFERS_ITEM_ID, 1)
            .putExtra(VipOffersItemDetailActivity.EXTRA_VIP_OFFERS_SHOP_ID, 1)
        val byPoint = payWithPoints(procedureIntent)

        var dialog: AlertDialog? = null
        await("the refusal") {
            // The dialog is looked up on each pass by the tag "simple_dialog"; the casts give null
            // while no such fragment or dialog exists.
            dialog = (byPoint.supportFragmentManager.findFragmentByTag("simple_dialog") as DialogFragment?)?.dialog as AlertDialog?
            dialog?.isShowing == true
        }
        assertEquals(byPoint.getString(R.string.wallet_use_detail_error_message_syc_not_enough),
            dialog!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(byPoint.binding.purchaseButton.isEnabled)
        assertTrue(member.vipPurchases.isEmpty())
        assertEquals(500, server.state.availablePoints(member))
    }

    /** The offer rows of the list under [view] (each has a view over it that takes the taps). */
    private fun rows(view: View): List<View> = when {
        // A view is a row when item_click_view is its direct child; an ancestor also finds that
        // view but is not its parent, so it recurses instead and each row is listed once.
        view.findViewById<View>(R.id.item_click_view)?.parent == view -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        const val DAY = 24L * 60 * 60 * 1000
    }
}
