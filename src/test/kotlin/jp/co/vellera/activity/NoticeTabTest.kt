/*
 * Robolectric tests cover the main screen's notice tab against the fake server of AppServerRule.
 * The first test seeds two notices for the signed-in member and selects the tab. It then finds the
 * NotificationFragment nested one level down and checks the newest-first list, the server's read
 * counters and what tapping each row starts. The second test starts as a guest and signs in while
 * MainActivity is running, then checks that the unread count shows as a badge on the notice tab
 * alone.
 */
package jp.co.vellera.activity

import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.NotificationFragment
import jp.co.vellera.R
import jp.co.vellera.server.ServerState
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.views
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoticeTabTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aMemberSeesTheirNoticesNewestFirstAndTheTappedOneOpensItsShop() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val hanako = server.state.addMember("hanako@example.jp", "password1")
        val shopA = server.state.shops.getValue("shop-a")
        val now = server.state.now()
        val domain = server.app.getString(R.string.domain)
        // Stamped 60_000 before now, this notice sorts below the shop notice, which is stamped
        // now.
        me.notifications.add(ServerState.Notice(101, 1, "Hanako followed you", hanako.id, now - 60_000))
        me.notifications.add(ServerState.Notice(102, 2, "Shop A has a new lunch set", 0, now,
            url = "$domain://shop?shop_id=${shopA.id}"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_notice
        // The notice fragment sits in a child fragment manager of a top-level fragment, so the
        // search looks one level down.
        await("the notice tab") { main.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is NotificationFragment } } }
        val list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NotificationFragment>().single().requireView()
        // the member's notices and the news for everybody, newest first
        val messages = listOf("Shop A has a new lunch set", "Hanako followed you", "Welcome to VelleRa")
        // The filter keeps the three known texts in their on-screen order, so the equality checks
        // both presence and order.
        await("the notices") { texts(list).filter { it in messages } == messages }
        // the server holds them as read now
        assertEquals(2, me.notificationsSeen)
        assertEquals(server.state.information.size, me.informationSeen)

        val rows = views(list).filterIsInstance<RecyclerView>().single()
        // a notice without a link opens nothing
        rows.getChildAt(1).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        // the shop's notice opens the shop's detail, telling it the notice tab sent the user
        rows.getChildAt(0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, intent.component?.className)
        assertEquals(shopA.id, intent.getLongExtra("shopId", -1))
        // The intent's extras carry the shop's id and the "notice" referrer.
        assertEquals("notice", intent.getStringExtra("referrer"))
    }

    @Test
    fun theNoticeTabsBadgeCountsWhatTheMemberHasNotReadOnceSignedIn() {
        // startApp without a sign-in leaves the app as a guest.
        server.startApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // a guest: no badge
        assertTrue(main.bottomNavigation.getBadge(R.id.navigation_notice)?.isVisible != true)

        // a member with a notice of their own and, besides the welcome, one more piece of news, none read
        val now = server.state.now()
        server.state.information.add(ServerState.Notice(2, 1, "Spring campaign", 0, now))
        // The lambda receives the new member's record, and the notice is added to it as part of
        // signing in.
        server.signInByMail("taro@example.jp", "password1") { me ->
            me.notifications.add(ServerState.Notice(101, 1, "Hanako followed you", 0, now))
        }
        await("the member's badge") { main.bottomNavigation.getBadge(R.id.navigation_notice)!!.isVisible }
        // 3 is traced as one notice of the member's own plus two pieces of information: the
        // welcome and the Spring campaign.
        assertEquals(3, main.bottomNavigation.getBadge(R.id.navigation_notice)!!.number)
        // on the notice tab alone
        val others = listOf(R.id.navigation_ai_select, R.id.navigation_home, R.id.navigation_review, R.id.navigation_wallet)
        assertTrue(others.all { main.bottomNavigation.getBadge(it)?.isVisible != true })
    }
}
