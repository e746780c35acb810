package jp.co.vellera.activity

import android.Manifest
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.walletconnect.AlertDialogFragment
import com.walletconnect.MapPagerAdapter
import com.walletconnect.RecommendFragment
import jp.co.vellera.R
import jp.co.vellera.server.ServerState
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.utils.Settings
import jp.co.vellera.view.FeedView
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.views
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun theSearchTabMarksTheShopsNearbyAndTheCardOfTheOneTappedOpensItsDetail() {
        // the app last found the user at Shop A in Shibuya, with Shop D round the corner, which Hanako reviewed and wants
        val shopA = server.state.shops.getValue("shop-a")
        // Placed beside Shop A so the search around the stored location finds it; the map below
        // waits for exactly two markers, Shop A's and Shop D's.
        val shopD = ServerState.Shop("shop-d", "Shop D", "", id = 4, areaId = 10101, lat = 35.658, lng = 139.704)
        server.state.shops[shopD.key] = shopD
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako"; it.wantShops.add(shopD.key) }
        val review = server.state.addReview(hanako, shopD.key, 4f, "Tasty pasta").also { it.photos.add(server.state.siteUrl + "pasta.jpg") }
        // The search centres on the location stored in Settings, so it is written before
        // MainActivity is built.
        Settings.setLatitude(server.app, shopA.lat)
        Settings.setLongitude(server.app, shopA.lng)
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val me = server.signInByMail("taro@example.jp", "password1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_ai_select
        // The tab's fragment is added after the selection, not at once, so the test waits for it.
        await("the search tab") { main.supportFragmentManager.fragments.any { it is RecommendFragment } }
        val search = main.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        var map: GoogleMap? = null
        // The map arrives only through this callback; until then map stays null and the wait below
        // keeps polling.
        views(search.requireView()).filterIsInstance<MapView>().single().getMapAsync { map = it }
        await("the shops on the map") { map?.markers?.size == 2 }

        // a marker per shop found, each tagged with its shop id; the nearest shop's card shows first, and
        // tapping Shop D's marker turns the cards to its card
        val pager = views(search.requireView()).filterIsInstance<ViewPager>().single { it.adapter is MapPagerAdapter }
        val cards = pager.adapter as MapPagerAdapter
        assertEquals("Shop A", cards.shops[pager.currentItem].shop.name)
        // Markers are tagged with the shop's numeric id, 4 for Shop D, not with its key.
        map!!.clickMarker(map!!.markers.single { it.tag == shopD.id })
        // getOrNull, since the cards may still be loading when currentItem moves.
        await("Shop D's card") { cards.shops.getOrNull(pager.currentItem)?.shop?.name == "Shop D" }

        // the shop's name on the card opens the shop's detail
        (views(pager).filterIsInstance<TextView>().single { it.text == "Shop D" }.parent as View).performClick()
        // Robolectric records the start without launching anything, so the detail is built from
        // the recorded intent.
        val intent = shadowOf(server.app).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java, intent).setup().get()
        await("Shop D's detail") { "Shop D" in texts(detail.window.decorView) }

        // the detail as the server holds the shop: its wants, and Hanako's review among its reviews, which the member likes
        await("Shop D's review") { "Tasty pasta" in texts(detail.window.decorView) }
        // Hanako is the only member who wants Shop D.
        assertEquals("1", detail.findViewById<TextView>(R.id.wantCount).text.toString())
        val row = views(detail.window.decorView).filterIsInstance<FeedView>().single { "Tasty pasta" in texts(it) }
        row.binding.likeIcon.performClick()
        await("the like") { "1 like" in texts(row) }
        // The like is stored under the signed-in member's id, so the set holds exactly that one
        // id.
        assertEquals(setOf(me.id), review.likes)
    }

    @Test
    fun aMemberDeletesTheirReviewOnTheShopDetailAndItsRowGoes() {
        // the member reviewed Shop A, where the app last found them
        val shopA = server.state.shops.getValue("shop-a")
        Settings.setLatitude(server.app, shopA.lat)
        Settings.setLongitude(server.app, shopA.lng)
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro" }
        // The review exists on the server before any screen loads.
        val review = server.state.addReview(me, shopA.key, 3f, "Too salty")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_ai_select
        await("the search tab") { main.supportFragmentManager.fragments.any { it is RecommendFragment } }
        val search = main.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single().requireView()

        // the nearest shop's card, Shop A's, opens its detail, which lists the member's review
        val pager = views(search).filterIsInstance<ViewPager>().single { it.adapter is MapPagerAdapter }
        // The cards load asynchronously; tapping before Shop A's card is current could hit
        // nothing.
        await("Shop A's card") { (pager.adapter as MapPagerAdapter).shops.getOrNull(pager.currentItem)?.shop?.name == "Shop A" }
        (views(pager).filterIsInstance<TextView>().single { it.text == "Shop A" }.parent as View).performClick()
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(server.app).nextStartedActivity).setup().get()
        await("the member's review") { "Too salty" in texts(detail.window.decorView) }

        // the row's menu: Delete, then yes; the review is deleted and its row leaves the detail
        views(detail.window.decorView).filterIsInstance<FeedView>().single { "Too salty" in texts(it) }.binding.moreButton.performClick()
        // Item 1 of the row's menu is Delete; reordering the menu changes what this clicks.
        shadowOf(shownDialog(detail)).clickOnItem(1)
        // Looked up again, since the yes/no confirmation is a separate dialog from the menu.
        shownDialog(detail).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("the review deleted") { server.state.reviews.none { it.id == review.id } }
        // Shop A's name still present shows the detail is still on screen, so the missing review
        // is not just an empty window.
        await("the row gone") { texts(detail.window.decorView).let { "Shop A" in it && "Too salty" !in it } }
    }

    /** The dialog that [screen] shows, once it shows one. */
    private fun shownDialog(screen: FragmentActivity): AlertDialog {
        var dialog: AlertDialog? = null
        await("the dialog") {
            // Only a showing dialog counts, so a dismissed one left in the fragment manager is
            // skipped.
            dialog = screen.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>()
                .mapNotNull { it.dialog as? AlertDialog }.firstOrNull { it.isShowing }
            dialog != null
        }
        return dialog!!
    }

    @Test
    fun aPlaceTypedInTheSearchBoxIsFoundAndItsShopsShow() {
        val shopA = server.state.shops.getValue("shop-a")
        Settings.setLatitude(server.app, shopA.lat)
        Settings.setLongitude(server.app, shopA.lng)
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        server.startApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_ai_select
        await("the search tab") { main.supportFragmentManager.fragments.any { it is RecommendFragment } }
        val search = main.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single().requireView()

        // a part of the place's name typed in the search box: the server's places that match, after the current location
        views(search).filterIsInstance<EditText>().single().setText("shinju")
        val places = views(search).filterIsInstance<ListView>().single()
        // Child count as well as adapter count: the rows must be laid out before getChildAt(1) is
        // tapped.
        await("the places found") { places.adapter?.count == 2 && places.childCount == 2 }
        // The current location entry leads, so the one matching place sits at position 1.
        assertEquals(listOf(server.app.getString(R.string.common_current_location), "Shinjuku"),
            (0 until places.adapter.count).map { places.adapter.getItem(it) })

        // the place tapped: its name in the box, and the cards of the server's shops in it
        places.getChildAt(1).performClick()
        val pager = views(search).filterIsInstance<ViewPager>().single { it.adapter is MapPagerAdapter }
        val cards = pager.adapter as MapPagerAdapter
        // Expected names come from the server state in its own iteration order, which the cards
        // must match.
        val inShinjuku = server.state.shops.values.filter { server.state.inArea(it, 10102) }.map { it.name }
        await("the shops of Shinjuku") { cards.shops.map { it.shop.name } == inShinjuku }
        // Pins the expectation, so two empty lists cannot pass the wait above.
        assertEquals(listOf("Shop C"), inShinjuku)
        assertEquals("Shinjuku", views(search).filterIsInstance<EditText>().single().text.toString())
    }
}
