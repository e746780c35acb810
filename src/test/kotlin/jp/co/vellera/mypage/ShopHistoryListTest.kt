/*
 * Robolectric test of the drawer's history and want list, which both open ShopHistoryListActivity
 * and differ only in the intent the drawer item builds. The test seeds reviews and a wanted shop
 * on the fake server's member before MainActivity starts. It then opens each list through
 * openFromDrawer and checks the rows' first texts and where a row's click leads.
 */
package jp.co.vellera.mypage

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.walletconnect.ai4
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopHistoryListTest {
    @get:Rule val server = AppServerRule()

    /** The drawer's item [item]: the shop list it opens, once it shows [rows] shops (their names). */
    private fun openFromDrawer(main: MainActivity, item: Int, rows: Int): Pair<ShopHistoryListActivity, RecyclerView> {
        main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(item, 0)
        val screen = Robolectric.buildActivity(ShopHistoryListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(ai4.B3)
        await("the shops") { list.childCount == rows }
        return screen to list
    }

    @Test
    fun theDrawersHistoryAndWantListShowTheMembersShops() {
        val me = server.signInByMail("taro@example.jp", "password1")
        server.state.addReview(me, "shop-a", 4f, "Good ramen")
        // Keeps the two reviews from being added in the same instant, so the history's
        // latest-first order has a single answer.
        Thread.sleep(5)
        server.state.addReview(me, "shop-c", 5f, "Lovely cake")
        me.wantShops.add("shop-b")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // the history: the shops the member reviewed, the latest first; a row opens its shop
        val (history, historyList) = openFromDrawer(main, R.id.nav_history, 2)
        // The first text of each row is taken as the shop name, and the shop reviewed second comes
        // first.
        assertEquals(listOf("Shop C", "Shop A"), (0 until 2).map { texts(historyList.getChildAt(it)).first() })
        historyList.getChildAt(0).findViewById<android.view.View>(R.id.A3).performClick()
        val shop = shadowOf(history).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, shop.component?.className)
        // The shop screen receives the shop's numeric id under shopId; a missing extra would read
        // as 0 and fail.
        assertEquals(3L, shop.getLongExtra("shopId", 0))

        // the want list: the shops the member wants to go to
        val (_, wantList) = openFromDrawer(main, R.id.nav_want_list, 1)
        assertEquals("Shop B", texts(wantList.getChildAt(0)).first())
        // Opening the want list leaves the member's wanted shops as they were.
        assertEquals(setOf("shop-b"), me.wantShops)
    }
}
