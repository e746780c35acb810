package jp.co.vellera.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.walletconnect.ai4
import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.views
import jp.co.vellera.testsupport.texts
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
class MyPageTest {
    @get:Rule val server = AppServerRule()

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so the profile and the reviews fit on it
    fun aMemberSeesTheirPageAndFollowsAnotherMember() {
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro" }
        server.state.addReview(me, "shop-a", 4f, "Good ramen")
        server.state.addReview(me, "shop-c", 5f, "Lovely cake")
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }

        // the main screen's drawer: the user taps their own name at its top, the my page link
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.nav_header_user).performClick()
        val myPageIntent = shadowOf(main).nextStartedActivity
        assertEquals(MyPageActivity::class.java.name, myPageIntent.component?.className)

        val myPage = Robolectric.buildActivity(MyPageActivity::class.java, myPageIntent).setup().get()
        await("my profile") { myPage.findViewById<TextView>(ai4.u4).text.toString() == "Taro" }
        val profile = myPage.window.decorView
        assertEquals("2", profile.findViewById<TextView>(ai4.z2).text.toString()) // the count of reviews
        assertEquals(View.GONE, profile.findViewById<View>(ai4.G0).visibility) // no follow button on one's own page
        // the reviews tab (the second) lists the member's reviews
        val tabs = views(profile).filterIsInstance<TabLayout>().single()
        tabs.getTabAt(1)!!.select()
        await("my reviews") { texts(profile).containsAll(listOf("Good ramen", "Lovely cake")) }

        // another member's page, as a review's author name opens it (FeedView.openUserPage)
        val intent = Intent(myPage, MyPageActivity::class.java)
            .putExtra("userID", hanako.id).putExtra("userName", "Hanako")
        val herPage = Robolectric.buildActivity(MyPageActivity::class.java, intent).setup().get()
        val follow = herPage.window.decorView.findViewById<TextView>(ai4.G0)
        await("her profile") { herPage.findViewById<TextView>(ai4.u4).text.toString() == "Hanako" }
        assertEquals("Follow", follow.text.toString())
        follow.performClick()
        await("the follow") { follow.text.toString() == "Following" }
        assertTrue(hanako.id in me.following)
    }

    @Test
    fun onABlockedMembersPageTheUserUnblocksInsteadOfFollowing() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }
        me.blocked.add(hanako.id)

        val intent = Intent(server.app, MyPageActivity::class.java)
            .putExtra("userID", hanako.id).putExtra("userName", "Hanako")
        val herPage = Robolectric.buildActivity(MyPageActivity::class.java, intent).setup().get()
        val page = herPage.window.decorView
        val follow = page.findViewById<View>(ai4.G0)
        val unblock = page.findViewById<View>(ai4.l4)
        await("her profile") { page.findViewById<TextView>(ai4.u4).text.toString() == "Hanako" }
        // blocked: no follow button, an unblock button in its place
        assertEquals(View.GONE, follow.visibility)
        assertTrue(unblock.isShown)

        unblock.performClick()
        await("the unblock") { follow.isShown }
        assertEquals(View.GONE, unblock.visibility)
        assertTrue(hanako.id !in me.blocked)
    }
}
