package jp.co.vellera.membershopstatus

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.membershopstatus.notification.MemberShopStatusNotificationActivity
import jp.co.vellera.membershopstatus.ranks.MemberShopStatusRanksActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so the lists show all their rows
class MemberShopCardListTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun eachBrandsCardShowsTheRankOfItsStamps() {
        // Six stamps at Brand A's two shops count together; the assertions below expect tier 2,
        // Silver, for those six and tier 1, Regular, for Brand C's one.
        val member = server.signInByMail("regular@example.jp", "password1")
        // six payments at the shops of Brand A (two shops), one at Brand C
        repeat(3) { server.state.addStamp(member, "shop-a") }
        repeat(3) { server.state.addStamp(member, "shop-b") }
        server.state.addStamp(member, "shop-c")

        val list = MemberShopCardListViewModel(server.app)
        list.fetchPage()
        // Destructuring relies on the order the view model gives: Brand A's card before Brand C's.
        await("the cards") { list.cards.value?.size == 2 }
        val (brandA, brandC) = list.cards.value!!
        assertEquals(2, brandA.tier)
        assertEquals("Silver", brandA.rankNameEnglish)
        assertEquals(1, brandC.tier)
        assertEquals("Regular", brandC.rankNameEnglish)
    }

    /** The next screen that [from] started of this class (others, such as a first-time tutorial, are passed over). */
    private fun <T : Activity> start(from: Activity, screen: Class<T>): T {
        var started: Intent? = null
        await(screen.simpleName) {
            // generateSequence takes started intents until one is of the wanted class or none is
            // left; intents of other classes are consumed and lost, and later polls see only newer
            // starts.
            started = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            started != null
        }
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    @Test
    fun aCardsDetailShowsItsRanksAndWhatTheBrandTellsItsHolders() {
        val member = server.signInByMail("regular@example.jp", "password1")
        // Six stamps all at shop-a give Brand A's card the Silver rank, as in the first test, and
        // no other card.
        repeat(6) { server.state.addStamp(member, "shop-a") }
        val now = System.currentTimeMillis()
        // Brand A's two notices are a day apart, so "Closed on the 3rd" is the newer; Brand C's
        // notice must not show on Brand A's screen.
        server.state.brandNews.add(ServerState.BrandNews(1, "Brand A", now - 2 * DAY, "Autumn menu from Monday"))
        server.state.brandNews.add(ServerState.BrandNews(2, "Brand A", now - DAY, "Closed on the 3rd"))
        server.state.brandNews.add(ServerState.BrandNews(3, "Brand C", now - DAY, "Another brand's news"))

        // the wallet tab's member shop cards: the member taps Brand A's card
        val list = Robolectric.buildActivity(MemberShopCardListActivity::class.java).setup().get()
        var card: View? = null
        await("the card") {
            // The first row of the first RecyclerView is Brand A's card, the only one the member
            // has.
            card = views(list.window.decorView).filterIsInstance<RecyclerView>().firstOrNull()?.getChildAt(0)
            card != null
        }
        card!!.performClick()
        val detail = start(list, MemberShopStatusDetailActivity::class.java)
        // The detail fills in after the server answers, so the test waits for the rank's name
        // before checking the three entries.
        await("the card's rank") { texts(detail.window.decorView).any { "Silver" in it } }
        assertTrue(texts(detail.window.decorView).containsAll(listOf(detail.getString(R.string.mypage_notification),
            detail.getString(R.string.wallet_my_ticket_button), detail.getString(R.string.member_shop_status_open_shop_detail))))

        // the brand's notices, newest first, and none of another brand's
        views(detail.window.decorView).first { it.id == R.id.open_notification }.performClick()
        val notices = start(detail, MemberShopStatusNotificationActivity::class.java)
        await("the notices") { texts(notices.window.decorView).contains("Closed on the 3rd") }
        val shown = texts(notices.window.decorView)
        assertTrue(shown.indexOf("Closed on the 3rd") < shown.indexOf("Autumn menu from Monday"))
        assertTrue("Another brand's news" !in shown)

        // the ranks: the card's own (Silver), with its name as the server's ranks give it
        views(detail.window.decorView).filterIsInstance<MemberShopCardView>().first().performClick()
        val ranks = start(detail, MemberShopStatusRanksActivity::class.java)
        // The rank is expected under both its English and its Japanese name.
        await("the ranks") { texts(ranks.window.decorView).containsAll(listOf("Silver", "シルバー")) }
        // single() also requires exactly one card on the server, and its six stamps are unchanged
        // by browsing.
        assertEquals(6, member.statusCards.single().stamps)
    }

    private companion object {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        const val DAY = 24L * 60 * 60 * 1000
    }
}
