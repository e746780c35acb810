/*
 * Covers the wallet's ticket list and using a held gift at a shop. The shared helper seeds one
 * unused gift, one used gift and one e-gift for the member. It then opens the wallet tab, waits
 * for the ticket badge to read 2, and opens MyTicketsActivity until its list shows all three
 * names. One test checks the order of headers and names in that list. The other opens the unused
 * gift's detail, returns a scanned shop QR payload as the scanner's result, and checks that the
 * server marks the gift used and ties the QR to the member. The local nextStarted takes intents
 * from the application's record and drops those for other screens.
 */
package jp.co.vellera.wallet.ticket

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.client.android.Intents
import com.google.android.material.button.MaterialButton
import com.walletconnect.MyItemFragment
import com.walletconnect.WalletFragment
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.synchrolifegift.MyVelleRaGiftItemDetailActivity
import jp.co.vellera.synchrolifegift.MyVelleRaGiftUseCompleteActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so the list shows all its rows
class MyTicketsTest {
    @get:Rule val server = AppServerRule()

    /**
     * Set by openMyTicketsFromTheWalletTab; reading it before that call throws.
     */
    private lateinit var member: ServerState.User

    /**
     * A member who holds a VelleRa gift "500 yen off", a giftee e-gift "Coffee ticket" and a used
     * "1000 yen off" opens the wallet tab, where the tickets button's badge counts the good ones, and
     * opens my tickets; returns the list once it shows every ticket.
     */
    private fun openMyTicketsFromTheWalletTab(): RecyclerView {
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        member = server.signInByMail("tickets@example.jp", "password1")
        val now = System.currentTimeMillis()
        // Ids come from nextId, which advances for each gift, so the two gifts get different ids.
        // This gift is valid at two shops and expires in 30 days.
        member.gifts.add(ServerState.Gift(server.state.nextId++, 4, "500 yen off", 20, "VelleRa", setOf("shop-a", "shop-b"), 500, now + 30 * DAY))
        member.gifts.add(ServerState.Gift(server.state.nextId++, 5, "1000 yen off", 20, "VelleRa", setOf("shop-a"), 1000, now + 60 * DAY)
            .also { it.used = true })
        member.eGifts.add(1 to "http://127.0.0.1:18081/egift/abc")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_wallet
        await("the wallet tab") { main.supportFragmentManager.fragments.any { it is WalletFragment && it.isVisible } }
        val wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().requireView()
        val badge = wallet.findViewById<TextView>(R.id.my_item_count_text)
        // 2 = the one unused gift plus the one e-gift.
        await("the badge") { badge.isShown && badge.text.toString() == "2" }

        wallet.findViewById<View>(R.id.my_tickets_button).performClick()
        // The local nextStarted skips intents started for other screens.
        val tickets = Robolectric.buildActivity(MyTicketsActivity::class.java, nextStarted(MyTicketsActivity::class.java)).setup().get()
        var list: RecyclerView? = null
        await("the tickets") {
            list = tickets.supportFragmentManager.fragments.filterIsInstance<MyItemFragment>().firstOrNull()
                ?.view?.findViewById(R.id.my_item_list)
            // The wait ends only when all three names are in the list; a row off screen would be
            // missed, which the tall-screen setting avoids.
            list?.let { texts(it).containsAll(listOf("500 yen off", "Coffee ticket", "1000 yen off")) } == true
        }
        return list!!
    }

    @Test
    fun theBadgeCountsTheGoodTicketsThatMyTicketsListsBeforeTheUsedOnes() {
        val shown = texts(openMyTicketsFromTheWalletTab())
        val good = server.app.getString(R.string.wallet_ticket_category_enable_ticket)
        val usedOrExpired = server.app.getString(R.string.wallet_ticket_category_disable_ticket)
        // the good ones (as many as the badge says) come under the first header, the used one under the second
        val names = listOf(good, "500 yen off", "Coffee ticket", usedOrExpired, "1000 yen off")
        // Filtering the shown texts down to these five checks their order: a header, both good
        // tickets, a header, then the used ticket.
        assertEquals(names, shown.filter { it in names })
        // Recounts from the server: one unused gift plus one e-gift, matching the badge.
        assertEquals(2, member.gifts.count { !it.used } + member.eGifts.size)
    }

    @Test
    fun aMemberUsesAHeldGiftAtAShopByItsQrCode() {
        val list = openMyTicketsFromTheWalletTab()
        // The QR expires 300 seconds from now, in epoch seconds. It is registered under its token
        // so that the server can find it when the scan is sent.
        val qr = ServerState.ShopQr("gift-qr-1", "shop-a", 0, (System.currentTimeMillis() / 1000 + 300).toInt())
            .also { server.state.shopQrs[it.token] = it }
        // Takes the first laid-out row whose texts include the gift's name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "500 yen off" in texts(it) }
        views(row).filterIsInstance<Button>().first { it.text.toString() == server.app.getString(R.string.common_detail) }.performClick()

        val detail = Robolectric.buildActivity(MyVelleRaGiftItemDetailActivity::class.java,
            nextStarted(MyVelleRaGiftItemDetailActivity::class.java)).setup().get()
        val useButton = views(detail.window.decorView).filterIsInstance<MaterialButton>().single()
        // The use button must be enabled before it is clicked.
        await("the gift's detail") { texts(detail.window.decorView).containsAll(listOf("500 yen off", "VelleRa")) && useButton.isEnabled }
        // The gift's two shop keys show as their names, joined by a comma.
        assertTrue(texts(detail.window.decorView).contains("Shop A, Shop B"))
        // a gift with no coupon code shows no coupon code line
        val couponLine = server.app.getString(R.string.my_vellera_gift_coupon_code_template, "")
        assertTrue(texts(detail.window.decorView).none { it.startsWith(couponLine) })
        useButton.performClick()

        // the scanner reads the shop's QR code
        var scan: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The use button starts the scanner for a result, and the test polls for that request.
        await("the scanner") { scan = shadowOf(detail).nextStartedActivityForResult; scan != null }
        // Answers the scanner with RESULT_OK and a ZXing result string: JSON naming the shop key
        // and the registered QR token.
        shadowOf(detail).receiveResult(scan!!.intent, Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, """{"shop_key":"shop-a","qr_token":"${qr.token}"}"""))

        val completeIntent = nextStarted(MyVelleRaGiftUseCompleteActivity::class.java)
        val complete = Robolectric.buildActivity(MyVelleRaGiftUseCompleteActivity::class.java, completeIntent).setup().get()
        await("the use complete screen") { "500 yen off" in texts(complete.window.decorView) }

        // the server holds the gift used, at the shop whose code was read
        val gift = member.gifts.first { it.name == "500 yen off" }
        assertTrue(gift.used)
        assertNotNull(gift.usedAt)
        // The server has recorded the member on the scanned QR.
        assertEquals(member.id, qr.userId)
    }

    /** The next screen started (from any activity) that is [screen], skipping others such as the scanner. */
    private fun nextStarted(screen: Class<out Activity>): Intent {
        var started: Intent? = null
        await(screen.simpleName) {
            started = shadowOf(server.app).nextStartedActivity
            // Intents for other classes are taken off the queue and dropped; the wait goes on
            // until one for the wanted class comes.
            started != null && started!!.component?.className == screen.name
        }
        return started!!
    }

    private companion object {
        /**
         * The number of milliseconds in a day: 86,400,000.
         */
        const val DAY = 24L * 60 * 60 * 1000
    }
}
