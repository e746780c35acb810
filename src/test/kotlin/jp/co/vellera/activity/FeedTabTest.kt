package jp.co.vellera.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.walletconnect.FeedTopFragment
import jp.co.vellera.R
import jp.co.vellera.activity.startup.SplashActivity
import jp.co.vellera.activity.startup.TutorialActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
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
     * Gives each test a fresh app and server state.
     */
    @get:Rule val server = AppServerRule()

    /** The user has answered the location and notification prompts with yes. */
    private fun grantPermissions() {
        // Both prompts count as answered, so nothing waits on them.
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so both reviews fit on it
    fun theFeedTabShowsTheReviewsTheServerHolds() {
        grantPermissions()
        // The member and reviews are added after start; the screen reads them from the server when
        // it loads.
        server.startApp()
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }
        server.state.addReview(hanako, "shop-a", 4f, "Good ramen")
        server.state.addReview(hanako, "shop-c", 5f, "Lovely cake")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the home tab adds FeedTopFragment; single fails if there is none or more than
        // one.
        main.bottomNavigation.selectedItemId = R.id.navigation_home
        val feedTop = main.supportFragmentManager.fragments.filterIsInstance<FeedTopFragment>().single()
        // The count is 0 until the feeds arrive, and a missing pager or adapter also counts as 0.
        await("the feeds") { (feedTop.getViewPager()?.adapter?.count ?: 0) > 0 }
        // the first page, Home, recommends the member who wrote reviews
        await("the recommendations") { texts(feedTop.requireView()).containsAll(listOf("Reviewers", "Hanako")) }

        // the feed tabs are the server's feeds; the user opens "For you" (every review)
        val titles = feedTop.getFeedAdapter()!!.getFeeds().map { it.title }
        // containsAll allows tabs beyond the server's; the message shows the titles on failure.
        assertTrue(titles.toString(), titles.containsAll(server.state.feeds.map { it.second }))
        val tabs = feedTop.getTabLayout()!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { "For you" in texts(it) }.performClick()
        await("the reviews") { texts(feedTop.requireView()).contains("Lovely cake") }

        val shown = texts(feedTop.requireView())
        // The shop names come from the shop ids the reviews were added with.
        for (text in listOf("Good ramen", "Lovely cake", "Shop A", "Shop C", "Hanako")) {
            assertTrue("$text in $shown", shown.contains(text))
        }
    }
}
