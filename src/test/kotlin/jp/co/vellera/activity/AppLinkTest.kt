package jp.co.vellera.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.firebase.messaging.RemoteMessage
import com.walletconnect.WalletFragment
import com.walletconnect.nf6
import jp.co.vellera.R
import jp.co.vellera.activity.startup.SplashActivity
import jp.co.vellera.membershopstatus.MemberShopStatusDetailActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.service.SynchroFirebaseMessagingService
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import jp.co.vellera.vipOffers.VipOffersItemDetailActivity
import jp.co.vellera.wallet.WalletVipOffersListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's links from outside (another app, a web page, a push notification's tap): the system
 * hands the VIEW intent to the activity of the manifest that takes it, the launcher, which opens
 * the main screen with the link, and the main screen opens the link's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so lists show all their rows
class AppLinkTest {
    @get:Rule val server = AppServerRule()

    private fun signIn(): ServerState.User {
        // Both permissions are granted up front, so startup does not stop at their prompts.
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // a user who has seen the tutorial
        server.app.getSharedPreferences("tutorial", Context.MODE_PRIVATE).edit().putInt("tutorial_show_count", 1).commit()
        return server.signInByMail("links@example.jp", "password1")
    }

    /** The system resolves [view] through the manifest and starts what takes it; that opens the main screen. */
    private fun launch(view: Intent): MainActivity {
        val info = server.app.packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)
        // The link must resolve to SplashActivity through the manifest's filters; a filter change
        // fails the test here.
        assertEquals(SplashActivity::class.java.name, info?.activityInfo?.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(view).setClassName(server.app, info!!.activityInfo.name)).setup()
        val mainIntent = nextStarted(splash.get(), "the main screen")
        assertEquals(MainActivity::class.java.name, mainIntent.component?.className)
        // The main screen must carry the link on; only the host is compared.
        assertEquals(view.data?.host, mainIntent.data?.host)
        return Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
    }

    /**
     * BROWSABLE is added because a browser or another app sends links with it, and a filter
     * without that category would not match.
     */
    private fun link(text: String) = Intent(Intent.ACTION_VIEW, Uri.parse(text)).addCategory(Intent.CATEGORY_BROWSABLE)

    @Test
    fun aVipOfferLinkOpensTheWalletTabAndTheOffersDetail() {
        val member = signIn()
        val domain = server.app.getString(R.string.domain)
        // The scheme comes from the domain resource, so the test follows whatever scheme the build
        // declares.
        val main = launch(link("$domain://vipoffersdetail?id=1&shop_id=1"))

        // the wallet tab, then the offer's detail as the server holds it
        val detailIntent = nextStarted(main, "the offer's detail")
        assertEquals(R.id.navigation_wallet, main.bottomNavigation.selectedItemId)
        // The wallet tab's fragment must be both present and visible, not just selected in the
        // bar.
        assertTrue(main.supportFragmentManager.fragments.any { it is WalletFragment && it.isVisible })
        assertEquals(VipOffersItemDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(VipOffersItemDetailActivity::class.java, detailIntent).setup().get()
        await("the detail") { detail.binding.itemName.text.toString() == "Lunch set" }
        assertEquals("Shop A", detail.binding.shopName.text.toString())
        // Opening the detail buys nothing: the offer's stock stays at 20 and the member has no
        // purchase.
        assertEquals(20L, server.state.vipOffers.first { it.id == 1 }.stock)
        assertTrue(member.vipPurchases.isEmpty())
    }

    @Test
    fun theVipOffersLinkOpensTheListOfOffers() {
        signIn()
        val domain = server.app.getString(R.string.domain)
        val main = launch(link("$domain://vipoffers"))

        val listIntent = nextStarted(main, "the offers' list")
        assertEquals(R.id.navigation_wallet, main.bottomNavigation.selectedItemId)
        assertEquals(WalletVipOffersListActivity::class.java.name, listIntent.component?.className)
        val list = Robolectric.buildActivity(WalletVipOffersListActivity::class.java, listIntent).setup().get()
        // the offers that the server recommends head the list (the others load as it is scrolled to its end)
        val recommended = server.state.vipOffers.filter { it.recommended }.map { it.name }
        await("the offers") { texts(list.window.decorView).containsAll(recommended) }
        // This check follows the wait, so that wait cannot pass on an empty recommended list.
        assertEquals(listOf("Lunch set"), recommended)
    }

    @Test
    fun aSiteRestaurantLinkOpensTheShopOnlyWithAShopNumber() {
        signIn()
        val domain = server.app.getString(R.string.domain)
        val site = "https://${server.app.getString(R.string.io_site_domain)}"
        // dynamic links (the site's page in the link parameter): a restaurant page that is no shop stays on the main screen
        val main = launch(link("$domain://link?link=" + Uri.encode("$site/restaurant/ranking")))
        // A page that is no shop starts nothing and does not finish the main screen.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertTrue(!main.isFinishing)

        // the shop's own page opens the shop
        val again = launch(link("$domain://link?link=" + Uri.encode("$site/restaurant/1")))
        // The shop number in the page's path arrives as the shopId extra.
        assertEquals(1L, nextStarted(again, ShopDetailActivity::class.java).getLongExtra("shopId", 0))
    }

    @Test
    fun aPushWithALinkOpensTheMemberShopCardWithItsCouponStamp() {
        val member = signIn()
        // Two stamps, so the card shows two collected and the coupon on the third cell.
        repeat(2) { server.state.addStamp(member, "shop-a") }
        val card = member.statusCards.single()
        val domain = server.app.getString(R.string.domain)

        // the push arrives; the user taps its notification
        val service = Robolectric.setupService(SynchroFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "A stamp")
            .addData("body", "Two stamps at Brand A").addData("uri", "$domain://membershopstatus?id=${card.id}").build())
        val notification = shadowOf(server.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification's content intent is launched as a tap would send it, so the push's uri
        // takes the same route as a link.
        val main = launch(shadowOf(notification.contentIntent).savedIntent)

        // the card: its stamps, the third one with the brand's coupon
        val detailIntent = nextStarted(main, "the card's screen")
        assertEquals(MemberShopStatusDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(MemberShopStatusDetailActivity::class.java, detailIntent).setup().get()
        // The list is kept from the last pass of the wait, for the checks below.
        var stamps: List<nf6> = emptyList()
        await("the stamps") {
            stamps = views(detail.window.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? nf6 }
                .filter { it.countText.text.isNotEmpty() } // a page has six cells; the sixth is empty
            stamps.size == 5
        }
        assertEquals((1..5).map { "$it" }, stamps.map { it.countText.text.toString() })
        assertEquals(listOf("3"), stamps.filter { it.couponIcon.visibility == View.VISIBLE }.map { it.countText.text.toString() })
        assertEquals(2, stamps.count { it.logoImage.visibility == View.VISIBLE }) // the stamps collected
        // The server's coupon sits at stamp 3, matching the cell that shows the coupon icon.
        assertEquals(3, server.state.shopCoupons.first { it.brand == card.brand }.stamp)
    }
}
