/*
 * Robolectric tests of the home tab's feeds, run against the server that AppServerRule provides.
 * Each test seeds members and reviews in server.state, builds MainActivity, selects the home tab
 * and opens the "For you" feed, then checks the texts shown. Each step waits on a labelled
 * condition through await, because the screens load from the server asynchronously. The delete and
 * edit tests follow a review's menu into ShopDetailActivity or PostActivity, built from the
 * intents MainActivity queued, and then check both the server state and the feed. Helpers find the
 * FeedTopFragment and whichever AlertDialog is showing.
 */
package jp.co.vellera.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import com.walletconnect.AlertDialogFragment
import com.walletconnect.FeedTopFragment
import jp.co.vellera.R
import jp.co.vellera.activity.startup.SplashActivity
import jp.co.vellera.activity.startup.TutorialActivity
import jp.co.vellera.post.PostActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import jp.co.vellera.view.FeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedTabTest {
    /**
     * JUnit builds the class anew for each test, so each test gets its own rule and server state.
     */
    @get:Rule val server = AppServerRule()

    /** The user has answered the location and notification prompts with yes. */
    private fun grantPermissions() {
        // Granted on the application's shadow before any screen starts, so no permission request
        // interrupts the flow.
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so both reviews fit on it
    fun theFeedTabShowsTheReviewsTheServerHolds() {
        grantPermissions()
        server.startApp()
        // The name set here is the one the recommendations and the feed rows are expected to show.
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }
        server.state.addReview(hanako, "shop-a", 4f, "Good ramen")
        server.state.addReview(hanako, "shop-c", 5f, "Lovely cake")

        // setup() takes the activity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_home
        // single() fails the test if the home tab holds no FeedTopFragment or more than one.
        val feedTop = main.supportFragmentManager.fragments.filterIsInstance<FeedTopFragment>().single()
        // The pager has no pages until the feeds have been loaded.
        await("the feeds") { (feedTop.getViewPager()?.adapter?.count ?: 0) > 0 }
        // the first page, Home, recommends the member who wrote reviews
        await("the recommendations") { texts(feedTop.requireView()).containsAll(listOf("Reviewers", "Hanako")) }

        // the feed tabs are the server's feeds; the user opens "For you" (every review)
        val titles = feedTop.getFeedAdapter()!!.getFeeds().map { it.title }
        // The message lists the titles shown, so a failure tells which ones are there; each feed's
        // second value is its title.
        assertTrue(titles.toString(), titles.containsAll(server.state.feeds.map { it.second }))
        val tabs = feedTop.getTabLayout()!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { "For you" in texts(it) }.performClick()
        // Waiting on a review's text makes sure the feed's list has loaded before the checks.
        await("the reviews") { texts(feedTop.requireView()).contains("Lovely cake") }

        val shown = texts(feedTop.requireView())
        // Checks the reviews, the shop names and the author together; the tall screen keeps both
        // rows laid out, so their texts can be found.
        for (text in listOf("Good ramen", "Lovely cake", "Shop A", "Shop C", "Hanako")) {
            assertTrue("$text in $shown", shown.contains(text))
        }
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so both reviews fit on it
    fun aReviewDeletedOnItsShopsPageLeavesTheFeed() {
        grantPermissions()
        // The review to delete belongs to the signed-in member, while the other member's review
        // stays as a control.
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro" }
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }
        server.state.addReview(hanako, "shop-c", 5f, "Lovely cake")
        val review = server.state.addReview(me, "shop-a", 4f, "Good ramen")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feedTop = forYouFeed(main)
        await("the reviews") { texts(feedTop.requireView()).containsAll(listOf("Good ramen", "Lovely cake")) }

        // the member's review's shop opens from its row; there the review's menu deletes it: Delete, then yes
        views(feedTop.requireView()).filterIsInstance<FeedView>().single { "Good ramen" in texts(it) }.binding.shopInfoLayout.performClick()
        val shop = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        await("the review on the shop's page") { "Good ramen" in texts(shop.window.decorView) }
        views(shop.window.decorView).filterIsInstance<FeedView>().single { "Good ramen" in texts(it) }.binding.moreButton.performClick()
        // Item 1 of the review's menu is Delete; a second dialog then asks for confirmation.
        shadowOf(shownDialog(shop)).clickOnItem(1)
        // shownDialog is called again because the confirmation is a new dialog.
        shownDialog(shop).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits on the server state, which only the delete request changes.
        await("the delete") { server.state.reviews.none { it.id == review.id } }

        // the feed drops it too
        await("the feed without the review") { texts(feedTop.requireView()).let { "Lovely cake" in it && "Good ramen" !in it } }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aMemberEditsTheirReviewFromTheFeedAndRemovesAPhoto() {
        grantPermissions()
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro" }
        // Two photo URLs under the server's site address; the edit screen is expected to show
        // both.
        val review = server.state.addReview(me, "shop-a", 4f, "Good ramen")
            .also { r -> r.photos.addAll(listOf("bowl", "door").map { server.state.siteUrl + "$it.png" }) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feedTop = forYouFeed(main)
        await("the review") { "Good ramen" in texts(feedTop.requireView()) }

        // the review's menu: Edit; the member removes the first photo, rewrites the words and sends
        views(feedTop.requireView()).filterIsInstance<FeedView>().single { "Good ramen" in texts(it) }.binding.moreButton.performClick()
        // Item 0 of the menu is Edit, which starts PostActivity with the review.
        shadowOf(shownDialog(main)).clickOnItem(0)
        val post = Robolectric.buildActivity(PostActivity::class.java, nextStarted(main, PostActivity::class.java)).setup().get()
        val photos = post.findViewById<ViewGroup>(R.id.post_photos)
        // Both saved photos appear as views before any change.
        assertEquals(2, photos.childCount)
        // Removing the first photo, the bowl, records it for deletion when the edit is sent.
        photos.getChildAt(0).findViewById<View>(R.id.deleteButton).performClick()
        post.findViewById<EditText>(R.id.post_review_text).setText("Good ramen, better gyoza")
        // Runs the toolbar's send item, the same path as a tap.
        post.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        // PostActivity finishes only after the edit request and its photo deletions have
        // succeeded.
        await("the review sent") { post.isFinishing }

        // the server holds the new words and the one photo left
        assertEquals("Good ramen, better gyoza", review.text)
        // Empty entries are ignored, so only the photos still present count: the door photo.
        assertEquals(listOf(server.state.siteUrl + "door.png"), review.photos.filter { it.isNotEmpty() })
    }

    /** [main]'s home tab with its "For you" feed (every review) opened. */
    private fun forYouFeed(main: MainActivity): FeedTopFragment {
        main.bottomNavigation.selectedItemId = R.id.navigation_home
        val feedTop = main.supportFragmentManager.fragments.filterIsInstance<FeedTopFragment>().single()
        await("the feeds") { (feedTop.getViewPager()?.adapter?.count ?: 0) > 0 }
        val tabs = feedTop.getTabLayout()!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { "For you" in texts(it) }.performClick()
        return feedTop
    }

    /** The dialog that [screen] shows, once it shows one. */
    private fun shownDialog(screen: FragmentActivity): AlertDialog {
        var dialog: AlertDialog? = null
        await("the dialog") {
            // Dialog fragments may sit in child fragment managers, so the search walks the whole
            // fragment tree.
            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            dialog = all(screen.supportFragmentManager).filterIsInstance<AlertDialogFragment>()
                .mapNotNull { it.dialog as? AlertDialog }.firstOrNull { it.isShowing }
            dialog != null
        }
        // Non-null here, because await returns once the condition has held.
        return dialog!!
    }
}
