package jp.co.vellera.newMemberShops

import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.tapNotice
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so every row of the list fits on it
class NewMemberShopsTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aNoticesLinkShowsTheShopsThatJoinedInItsSpanAndArea() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val now = server.state.now()
        // Shop A and Shop C (Tokyo) joined last week, Shop B (Osaka) too, Shop D is no member shop
        listOf("shop-a", "shop-b", "shop-c", "shop-d").forEach { server.state.memberSince[it] = now - 5 * 24 * 3600_000L }
        val domain = server.app.getString(R.string.domain)
        // The link's times are in seconds. The span runs from 7 days back (604,800,000 ms, /1000)
        // to now.
        val from = (now - 7 * 24 * 3600_000L) / 1000
        me.notifications.add(ServerState.Notice(201, 2, "New member shops in Tokyo", 0, now,
            url = "$domain://new_member_shops?start_time=$from&end_time=${now / 1000}&area_tier=1&area_id=101"))

        // the notice tab: the notice's link opens the new member shops
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapNotice(main, "New member shops in Tokyo")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NewMemberShopsActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(NewMemberShopsActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.new_member_shops_list)
        // texts(list) holds every text of the rows, so the check waits until both names are among
        // them.
        await("the shops") { texts(list).containsAll(listOf("Shop A", "Shop C")) }
        val shown = texts(list)
        // Shop B joined within the span but lies outside the link's area, and Shop D is no member
        // shop, so neither may show.
        assertFalse(shown.contains("Shop B"))
        assertFalse(shown.contains("Shop D"))
        // the header: how many joined, and the server's words
        assertEquals(listOf("2", "New member shops in Tokyo"), listOf(
            screen.findViewById<android.widget.TextView>(R.id.countText).text.toString(),
            screen.findViewById<android.widget.TextView>(R.id.messageText).text.toString()))
    }
}
