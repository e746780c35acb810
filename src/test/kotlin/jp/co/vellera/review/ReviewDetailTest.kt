package jp.co.vellera.review

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.walletconnect.FeedTopFragment
import com.walletconnect.ai4
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.login.RegisterActivity
import jp.co.vellera.post.ProfileRegisterActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.tapNotice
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

@RunWith(RobolectricTestRunner::class)
class ReviewDetailTest {
    @get:Rule val server = AppServerRule()

    /**
     * The home feed's "For you" tab lists every review: the user taps the one with [words], and the
     * review's screen starts from the Intent that the feed row (FeedView) started.
     */
    private fun openFromTheFeed(words: String): ReviewDetailActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_home
        val feedTop = main.supportFragmentManager.fragments.filterIsInstance<FeedTopFragment>().single()
        // The feeds load from the server after the tab is selected; until then the adapter has no
        // pages.
        await("the feeds") { (feedTop.getViewPager()?.adapter?.count ?: 0) > 0 }
        val tabs = feedTop.getTabLayout()!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { "For you" in texts(it) }.performClick()
        await("the review") { texts(feedTop.requireView()).contains(words) }
        // single() fails if the words appear in more than one feed row, so each test adds its
        // review text once.
        views(feedTop.requireView()).filterIsInstance<FeedView>().single { words in texts(it) }.binding.reviewLayout.performClick()
        // The feed row starts the screen from MainActivity. The Intent is taken from there and the
        // screen is built from it, since Robolectric starts nothing by itself.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ReviewDetailActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ReviewDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun aMemberOpensAReviewFromTheFeedLikesItAndComments() {
        // a member whose profile is complete (a name, a picture and a frequent area)
        val me = server.signInByMail("taro@example.jp", "password1").also {
            // A name, a picture and a frequent area let the profile check below finish by itself,
            // without asking for input.
            it.name = "Taro"; it.image = server.state.siteUrl + "taro.png"; it.frequentAreaId = 10101
        }
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako"; it.image = server.state.siteUrl + "hanako.png" }
        val review = server.state.addReview(hanako, "shop-a", 4f, "Good ramen")
        review.comments.add(ServerState.Comment(server.state.nextId++.toLong(), hanako.id, 0, "Try the gyoza", server.state.now()))
        // posted in a campaign, with three photos
        server.state.campaigns.add(ServerState.Campaign(7, "Ramen week", 0, Long.MAX_VALUE, emptyList(), hashTag = "ramenweek", color = "#D81B60"))
        review.campaignId = 7
        // Of the three photos, the first shows elsewhere; the other two appear as images in the
        // scroll layout checked at the end.
        review.photos.addAll((1..3).map { server.state.siteUrl + "ramen$it.png" })

        // the review's screen: whose review it is, of which shop, its words and its comment
        val detail = openFromTheFeed("Good ramen")
        val screen = detail.window.decorView
        assertEquals("Hanako's review", detail.findViewById<Toolbar>(ai4.Y0).title.toString())
        val card = detail.findViewById<FeedView>(ai4.F0)
        for (text in listOf("Shop A", "Good ramen")) assertTrue("$text in ${texts(card)}", texts(card).contains(text))
        await("the comment") { texts(screen).contains("Try the gyoza") }

        // like it, and want to go to its shop
        card.binding.likeIcon.performClick()
        await("the like") { texts(card).contains("1 like") }
        // likes is a set of user ids, so a doubled tap would still leave one entry. The "1 like"
        // text above checks the count shown.
        assertEquals(setOf(me.id), review.likes)
        card.binding.wantToGoButton.performClick()
        await("the want") { card.binding.wantToGoCountText.text.toString() == "1" }
        assertTrue("shop-a" in me.wantShops)

        // a comment: the words, send, the profile check, and it is sent and shown under the review
        detail.findViewById<EditText>(ai4.S).setText("Looks great")
        detail.findViewById<View>(ai4.p3).performClick()
        // The send starts the profile check for a result rather than posting. The comment is sent
        // only after that result comes back.
        val checkIntent = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(ProfileRegisterActivity::class.java.name, checkIntent.component?.className)
        val check = Robolectric.buildActivity(ProfileRegisterActivity::class.java, checkIntent).setup().get()
        await("the profile check") { check.isFinishing }
        // The check's own result code and Intent are handed back unchanged, so the detail sees
        // what the check decided.
        shadowOf(detail).receiveResult(checkIntent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        await("the comment") { texts(screen).contains("Looks great") }
        assertTrue(texts(screen).contains("Taro"))
        val comment = review.comments.last()
        assertEquals(2, review.comments.size)
        assertEquals(me.id, comment.userId)
        assertEquals("Looks great", comment.text)
        // after the like and the want, each comment shows once, and so do the hashtag and the photos after the first
        assertEquals(listOf("Try the gyoza", "Looks great"), texts(screen).filter { it == "Try the gyoza" || it == "Looks great" })
        assertEquals(listOf("#ramenweek"), texts(detail.findViewById(ai4.W0)))
        val scrollLayout = detail.findViewById<LinearLayout>(R.id.review_detail_scroll_layout)
        assertEquals(2, (0 until scrollLayout.childCount).count { scrollLayout.getChildAt(it) is ImageView })
    }

    @Test
    fun aMemberOpensAReviewFromItsLinkAndLikesIt() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }
        val review = server.state.addReview(hanako, "shop-a", 4f, "Good ramen")
        val domain = server.app.getString(R.string.domain)
        // The link's scheme comes from R.string.domain, and its query carries the review id the
        // screen is opened with.
        me.notifications.add(ServerState.Notice(101, 2, "Hanako wrote a review", hanako.id, server.state.now(),
            url = "$domain://review?review_id=${review.id}"))

        // the notice's link opens the review by its id, and the screen asks the server for it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapNotice(main, "Hanako wrote a review")
        val intent = shadowOf(main).nextStartedActivity
        // The default -1 makes a missing extra fail instead of matching.
        assertEquals(review.id, intent.getLongExtra("reviewId", -1))
        val detail = Robolectric.buildActivity(ReviewDetailActivity::class.java, intent).setup().get()
        val card = detail.findViewById<FeedView>(ai4.F0)
        // The screen starts with only the id, so the text appears once the server's answer
        // arrives.
        await("the review") { texts(card).contains("Good ramen") }
        assertEquals("Hanako's review", detail.findViewById<Toolbar>(ai4.Y0).title.toString())
        assertTrue(texts(card).contains("Shop A"))

        card.binding.likeIcon.performClick()
        await("the like") { texts(card).contains("1 like") }
        assertEquals(setOf(me.id), review.likes)
    }

    @Test
    fun aGuestWhoSendsACommentIsSentToRegistration() {
        // startApp without a sign-in leaves the app as a guest.
        server.startApp() // a guest: no sign-in
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }
        val review = server.state.addReview(hanako, "shop-a", 4f, "Good ramen")

        val detail = openFromTheFeed("Good ramen")
        // the send button hands a guest to registration: no profile check, nothing sent
        detail.findViewById<EditText>(ai4.S).setText("Looks great")
        detail.findViewById<View>(ai4.p3).performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        // The guest's send stores nothing on the server.
        assertTrue(review.comments.isEmpty())
    }
}
