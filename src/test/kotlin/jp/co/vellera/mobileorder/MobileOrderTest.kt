package jp.co.vellera.mobileorder

import android.Manifest
import android.app.Activity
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
import jp.co.vellera.testsupport.texts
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
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        return server.signInByMail("order@example.jp", "password1") { it.alliances["hawks"] = true }
    }

    /** A mobile order item of the Hawks at [shopKey], on sale from a day ago for [msLeft] more. */
    private fun item(id: Int, name: String, shopKey: String, price: Int, originalPrice: Int, stock: Long?, msLeft: Long) =
        ServerState.VipOffer(id, name, shopKey, price, originalPrice, stock, alliances = listOf("hawks"), mobileOrder = true,
            sale = System.currentTimeMillis().let { now -> (now - DAY)..(now + msLeft) }).also { server.state.vipOffers.add(it) }

    private fun nextStarted(from: Activity, what: String): Intent {
        var started: Intent? = null
        await(what) { started = shadowOf(from).nextStartedActivity; started != null }
        return started!!
    }

    /** The rows of the mobile order list under [view] (the view a row's taps go to). */
    private fun rows(view: View): List<View> = when {
        view.id == R.id.repeater_base -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFanOpensMobileOrderFromTheDrawerAndSeesAnItemsDetailWithTheTimeLeft() {
        item(11, "Bento to go", "shop-a", 900, 1200, 8, 2 * HOUR)
        item(12, "Stadium box", "shop-c", 2000, 2000, null, 10 * DAY)
        signInAsFan()

        // the drawer of the main screen offers mobile order once the member's alliances are known
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigation_view)!!.menu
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
        assertEquals(0.5f, ended.findViewById<View>(R.id.item_name_text).alpha)
        assertEquals(1f, ended.findViewById<View>(R.id.sales_ended_text).alpha)
        assertEquals(1f, running.findViewById<View>(R.id.item_name_text).alpha)

        // a tap on it opens nothing; one on the running item opens that item
        ended.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        running.performClick()
        val detailIntent = nextStarted(activity, "the running item's detail")
        assertEquals(22, detailIntent.getIntExtra("vip_offers_item_id", 0))
        assertEquals(1, detailIntent.getIntExtra("vip_offers_shop_id", 0))
    }

    private companion object {
        const val HOUR = 60L * 60 * 1000
        const val DAY = 24 * HOUR
    }
}
