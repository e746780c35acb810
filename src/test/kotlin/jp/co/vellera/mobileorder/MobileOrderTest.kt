package jp.co.vellera.mobileorder

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.material.navigation.NavigationView
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import jp.co.vellera.vipOffers.VipOffersPurchaseByPointActivity
import jp.co.vellera.vipOffers.VipOffersPurchaseCompleteActivity
import jp.co.vellera.vipOffers.VipOffersPurchasingProcedureActivity
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so the list's rows fit on it
class MobileOrderTest {
    @get:Rule val server = AppServerRule()

    /** A Hawks fan: once the Hawks sell mobile order items, the app's drawer offers mobile order. */
    private fun signInAsFan(): ServerState.User {
        // Granted on the application before any screen is built, so every screen the test opens
        // sees them as held.
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // The Hawks alliance is what lets the drawer offer mobile order.
        return server.signInByMail("order@example.jp", "password1") { it.alliances["hawks"] = true }
    }

    /** A mobile order item of the Hawks at [shopKey], on sale from a day ago for [msLeft] more. */
    private fun item(id: Int, name: String, shopKey: String, price: Int, originalPrice: Int, stock: Long?, msLeft: Long) =
        ServerState.VipOffer(id, name, shopKey, price, originalPrice, stock, alliances = listOf("hawks"), mobileOrder = true,
            sale = System.currentTimeMillis().let { now -> (now - DAY)..(now + msLeft) }).also { server.state.vipOffers.add(it) }

    /** The rows of the mobile order list under [view] (the view a row's taps go to). */
    private fun rows(view: View): List<View> = when {
        // A row is returned whole and its children are not searched, so rows nested inside a row
        // are not counted twice.
        view.id == R.id.repeater_base -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFanOpensMobileOrderFromTheDrawerAndSeesAnItemsDetailWithTheTimeLeft() {
        // Two hours left is within the 100-hour window, so this row shows a countdown.
        item(11, "Bento to go", "shop-a", 900, 1200, 8, 2 * HOUR)
        // Ten days is 240 hours, beyond the window, so this row's countdown is gone. Its stock is
        // null.
        item(12, "Stadium box", "shop-c", 2000, 2000, null, 10 * DAY)
        signInAsFan()

        // the drawer of the main screen offers mobile order once the member's alliances are known
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigation_view)!!.menu
        // The item turns visible only after the member's alliances arrive, so it is awaited rather
        // than checked at once.
        await("the mobile order item of the drawer") { menu.findItem(R.id.nav_mobile_order).isVisible }
        menu.performIdentifierAction(R.id.nav_mobile_order, 0)
        val listIntent = nextStarted(main, "the mobile order list")
        assertEquals(MobileOrderListActivity::class.java.name, listIntent.component?.className)

        // the list shows the items the server holds, each with its shop, stock and, within 100 hours of the end, the time left
        val list = Robolectric.buildActivity(MobileOrderListActivity::class.java, listIntent).setup().get()
        val screen = list.window.decorView
        await("the items") { texts(screen).containsAll(listOf("Bento to go", "Stadium box")) }
        val bento = rows(screen).single { "Bento to go" in texts(it) }
        val box = rows(screen).single { "Stadium box" in texts(it) }
        // "8 left" comes from the stock of 8 given to item 11.
        assertTrue(texts(bento).containsAll(listOf("Shop A", "8 left")))
        assertTrue(bento.findViewById<CountdownView>(R.id.countdown_view).isShown)
        assertEquals(View.GONE, box.findViewById<View>(R.id.countdown_view).visibility)

        // a tap opens the item's detail
        bento.performClick()
        val detailIntent = nextStarted(list, "the item's detail")
        assertEquals(MobileOrderDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(MobileOrderDetailActivity::class.java, detailIntent).setup().get()
        val b = detail.binding
        val yen = detail.getString(R.string.common_suffix_yen)
        await("the detail") { b.A5.text.toString() == "900$yen" }
        // 1200 is shown with digit grouping, as "1,200".
        assertEquals("1,200$yen", b.X.text.toString())
        assertTrue(b.X.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0) // the price before, struck through
        assertEquals("Bento to go", b.g1.text.toString()) // its description
        assertEquals("Shop A", b.c6.text.toString()) // where it is picked up
        assertEquals("8 left", b.J5.text.toString())
        // the sale ends in two hours: the countdown shows the time left
        await("the countdown") { b.h.text?.toString()?.matches(Regex("1:59:\\d\\d|2:00:00")) == true }
        assertTrue(b.h.isShown)
    }

    @Test
    fun anItemWhoseSaleHasEndedIsMarkedAndOpensNothing() {
        item(21, "Last week's special", "shop-a", 500, 500, 3, -HOUR)
        item(22, "Bento to go", "shop-a", 900, 1200, 8, 2 * HOUR)
        signInAsFan()

        // the list as the drawer opens it
        val activity = Robolectric.buildActivity(MobileOrderListActivity::class.java, Intent(server.app, MobileOrderListActivity::class.java)).setup().get()
        val list = activity.window.decorView
        await("the items") { texts(list).containsAll(listOf("Last week's special", "Bento to go")) }
        val ended = rows(list).single { "Last week's special" in texts(it) }
        val running = rows(list).single { "Bento to go" in texts(it) }
        // the ended one is marked and dimmed, the sales-ended mark itself is not
        assertTrue("Sales ended" in texts(ended))
        assertTrue("Sales ended" !in texts(running))
        // The ended row's name is dimmed to half. The sales-ended label stays fully opaque so that
        // it remains readable.
        assertEquals(0.5f, ended.findViewById<View>(R.id.item_name_text).alpha)
        assertEquals(1f, ended.findViewById<View>(R.id.sales_ended_text).alpha)
        assertEquals(1f, running.findViewById<View>(R.id.item_name_text).alpha)

        // a tap on it opens nothing; one on the running item opens that item
        ended.performClick()
        // Any start that the tap posts is recorded before the check that none happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        running.performClick()
        val detailIntent = nextStarted(activity, "the running item's detail")
        // With defaults of 0, a missing extra fails the comparison instead of passing it.
        assertEquals(22, detailIntent.getIntExtra("vip_offers_item_id", 0))
        assertEquals(1, detailIntent.getIntExtra("vip_offers_shop_id", 0))
    }

    @Test
    fun aFanBuysAnItemWithPointsFromItsDetail() {
        item(31, "Bento to go", "shop-a", 900, 1200, 8, 2 * HOUR)
        // 2000 points, valid for 30 more days, which is enough for the 900-point item.
        val fan = signInAsFan().also { it.reviewPoints.add(ServerState.Lot(2000, System.currentTimeMillis() + 30 * DAY)) }

        // the list as the drawer opens it, the item's detail, and its purchase with points
        val list = Robolectric.buildActivity(MobileOrderListActivity::class.java, Intent(server.app, MobileOrderListActivity::class.java)).setup().get()
        await("the item") { "Bento to go" in texts(list.window.decorView) }
        // single(): item 31 is the only item on sale in this test.
        rows(list.window.decorView).single().performClick()
        val detail = Robolectric.buildActivity(MobileOrderDetailActivity::class.java, nextStarted(list, "the item's detail")).setup().get()
        await("the detail") { detail.binding.D5.isShown && detail.binding.g1.text.toString() == "Bento to go" }
        detail.binding.D5.performClick()
        val procedure = Robolectric.buildActivity(VipOffersPurchasingProcedureActivity::class.java, nextStarted(detail, "the purchase")).setup().get()
        await("the price and the points held") { procedure.binding.y.text.isNotEmpty() && procedure.binding.Q.isShown }
        (procedure.binding.g1.parent as View).performClick()
        procedure.binding.a.performClick()
        val byPoint = Robolectric.buildActivity(VipOffersPurchaseByPointActivity::class.java, nextStarted(procedure, "the points purchase")).setup().get()
        await("the points to pay") { byPoint.binding.purchaseButton.isEnabled }
        // The 900 price is taken from the 2000 points held, leaving 2000 − 900 = 1,100.
        assertEquals("-900", byPoint.binding.purchasePointIntegerText.text.toString())
        assertEquals("1,100", byPoint.binding.purchaseRemainingPointIntegerText.text.toString())
        byPoint.binding.purchaseButton.performClick()

        // the complete screen shows the order's code, which the server holds; points spent, one less in stock
        val completeIntent = nextStarted(byPoint, "the complete screen")
        assertEquals(VipOffersPurchaseCompleteActivity::class.java.name, completeIntent.component?.className)
        assertTrue(completeIntent.getBooleanExtra("IS_MOBILE_ORDER", false))
        val complete = Robolectric.buildActivity(VipOffersPurchaseCompleteActivity::class.java, completeIntent).setup().get()
        assertTrue(complete.binding.okButton.isShown)
        val bought = fan.vipPurchases.single()
        assertEquals(31, bought.offerId)
        // The code the complete screen receives must be the one the server recorded for the
        // purchase.
        assertEquals(bought.code, (completeIntent.getSerializableExtra("VIP_OFFERS_PURCHASE_COMPLETE_RESPONSE") as WalletVipOffersApi.PurchaseResponse).code)
        // 2000 − 900 = 1100, and stock goes from 8 to 7.
        assertEquals(1100, server.state.availablePoints(fan))
        assertEquals(7L, server.state.vipOffers.first { it.id == 31 }.stock)
    }

    private companion object {
        /**
         * 3,600,000 ms; DAY is 86,400,000 ms.
         */
        const val HOUR = 60L * 60 * 1000
        const val DAY = 24 * HOUR
    }
}
