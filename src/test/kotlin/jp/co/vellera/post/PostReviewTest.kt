package jp.co.vellera.post

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.login.RegisterActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostReviewTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aMemberPicksAShopAndPostsAReview() {
        // a member whose profile is complete (a name and a frequent area)
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro"; it.frequentAreaId = 10101 }

        // the review tab of the main screen: the profile check first
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_review).performClick()
        val checkIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ProfileRegisterActivity::class.java.name, checkIntent.component?.className)
        val check = Robolectric.buildActivity(ProfileRegisterActivity::class.java, checkIntent).setup().get()
        await("the profile check") { check.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        shadowOf(main).receiveResult(checkIntent, shadowOf(check).resultCode, shadowOf(check).resultIntent)

        // the profile is complete: the review screen opens
        val postIntent = shadowOf(main).nextStartedActivity
        assertEquals(PostActivity::class.java.name, postIntent.component?.className)
        val post = Robolectric.buildActivity(PostActivity::class.java, postIntent).setup().get()

        // the user taps the shop card and picks Shop C in the shop picker
        post.findViewById<View>(R.id.post_shop_card).performClick()
        val searchIntent = shadowOf(post).nextStartedActivityForResult.intent
        assertEquals(SearchShopActivity::class.java.name, searchIntent.component?.className)
        val search = Robolectric.buildActivity(SearchShopActivity::class.java, searchIntent).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.shop_list_view)
        await("the shops") { (list.adapter?.itemCount ?: 0) == server.state.shops.size }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.select_shop_name).text.toString() == "Shop C" }
        row.findViewById<View>(R.id.select_shop_button).performClick()
        assertTrue(search.isFinishing)
        shadowOf(post).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals("Shop C", post.findViewById<TextView>(R.id.post_shop_name).text.toString())

        // the rating, the words, and send
        post.findViewById<RatingBar>(R.id.post_rating).rating = 4.5f
        post.findViewById<EditText>(R.id.post_review_text).setText("Lovely cake and good coffee")
        post.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        await("the review sent") { post.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(post).resultCode)

        val review = server.state.reviews.single()
        assertEquals(me.id, review.userId)
        assertEquals("shop-c", review.shopKey)
        assertEquals(4.5f, review.rating)
        assertEquals("Lovely cake and good coffee", review.text)
    }

    @Test
    fun aGuestIsSentToRegistrationInstead() {
        server.startApp() // a guest: no sign-in

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_review).performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertNull(shadowOf(main).nextStartedActivity) // no profile check, no review screen
    }
}
