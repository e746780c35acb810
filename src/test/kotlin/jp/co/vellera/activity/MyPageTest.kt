/*
 * Robolectric tests drive the member page, MyPageActivity, against the fake app server that
 * AppServerRule keeps. Each test seeds members, reviews, follows or blocks into server.state. It
 * then reaches the page from the main screen's drawer or builds it from an intent carrying a
 * member's id, and waits with await for the profile that loads asynchronously. Last it clicks
 * views and checks both what the screen shows and what the server now holds. A screen that a click
 * starts is only recorded by Robolectric, so the test reads its intent back from the shadow's next
 * started activity and builds that activity by hand.
 */
package jp.co.vellera.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.MyPageFragment
import com.walletconnect.ai4
import com.walletconnect.xz3
import jp.co.vellera.R
import jp.co.vellera.mypage.EmblemListActivity
import jp.co.vellera.mypage.FollowListActivity
import jp.co.vellera.mypage.TitleListActivity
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
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own
     * AppServerRule.
     */
    @get:Rule val server = AppServerRule()

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so the profile and the reviews fit on it
    fun aMemberSeesTheirPageAndFollowsAnotherMember() {
        // The name is set on the record that sign-in returns, and the profile below is awaited
        // until it shows "Taro".
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro" }
        // These two reviews account for the "2" asserted once the profile is loaded.
        server.state.addReview(me, "shop-a", 4f, "Good ramen")
        server.state.addReview(me, "shop-c", 5f, "Lovely cake")
        // addMember only creates the member; the signed-in session stays Taro's, which is why the
        // follow later lands in me.following.
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }

        // the main screen's drawer: the user taps their own name at its top, the my page link
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer's header starts MyPageActivity with no member extras, and the test expects it
        // to show the signed-in member's own page ("Taro").
        main.findViewById<View>(R.id.nav_header_user).performClick()
        // nextStartedActivity gives back the intent Robolectric recorded; nothing is actually
        // launched, so the next line builds the activity from it.
        val myPageIntent = shadowOf(main).nextStartedActivity
        assertEquals(MyPageActivity::class.java.name, myPageIntent.component?.className)

        val myPage = Robolectric.buildActivity(MyPageActivity::class.java, myPageIntent).setup().get()
        // The profile arrives asynchronously; await polls until the view reads the signed-in
        // member's name, and the assertions below are only valid after that.
        await("my profile") { myPage.findViewById<TextView>(ai4.u4).text.toString() == "Taro" }
        val profile = myPage.window.decorView
        assertEquals("2", profile.findViewById<TextView>(ai4.z2).text.toString()) // the count of reviews
        assertEquals(View.GONE, profile.findViewById<View>(ai4.G0).visibility) // no follow button on one's own page
        // the reviews tab (the second) lists the member's reviews
        val tabs = views(profile).filterIsInstance<TabLayout>().single()
        // getTabAt returns null for an index past the last tab, so the !! fails at once if the
        // page has fewer than two tabs.
        tabs.getTabAt(1)!!.select()
        // containsAll ignores order, so only the presence of both reviews is checked.
        await("my reviews") { texts(profile).containsAll(listOf("Good ramen", "Lovely cake")) }

        // another member's page, as a review's author name opens it (FeedView.openUserPage)
        val intent = Intent(myPage, MyPageActivity::class.java)
            .putExtra("userID", hanako.id).putExtra("userName", "Hanako")
        // With a userID other than the signed-in member's, the page is that member's and offers
        // the follow button.
        val herPage = Robolectric.buildActivity(MyPageActivity::class.java, intent).setup().get()
        // The view is looked up before the profile loads; the same view object is polled
        // afterwards, since its text is changed in place.
        val follow = herPage.window.decorView.findViewById<TextView>(ai4.G0)
        await("her profile") { herPage.findViewById<TextView>(ai4.u4).text.toString() == "Hanako" }
        assertEquals("Follow", follow.text.toString())
        follow.performClick()
        // The label alone could change locally, so the next line also checks that the server
        // recorded the follow.
        await("the follow") { follow.text.toString() == "Following" }
        assertTrue(hanako.id in me.following)
    }

    @Test
    fun onABlockedMembersPageTheUserUnblocksInsteadOfFollowing() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }
        // The block is put into the server state before the page opens, so the page's first load
        // already sees it.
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
        // isShown is true only when the view and all its ancestors are visible, which is stronger
        // than checking the view's own visibility.
        assertTrue(unblock.isShown)

        unblock.performClick()
        // Waiting for the follow view to show proves the page left its blocked state; the unblock
        // view must then be GONE and the server's set must no longer hold Hanako.
        await("the unblock") { follow.isShown }
        assertEquals(View.GONE, unblock.visibility)
        assertTrue(hanako.id !in me.blocked)
    }

    @Test
    fun afterTheScreenTurnsTheUserStillBlocksAMemberFromTheMoreMenu() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }
        val intent = Intent(server.app, MyPageActivity::class.java).putExtra("userID", hanako.id).putExtra("userName", "Hanako")
        val controller = Robolectric.buildActivity(MyPageActivity::class.java, intent).setup()
        await("her profile") { controller.get().findViewById<TextView>(ai4.u4).text.toString() == "Hanako" }

        // the screen turns: the page is made again, once
        val herPage = controller.recreate().get()
        // A count of two would mean the rebuilt activity added a fresh fragment beside the one the
        // fragment manager restored.
        assertEquals(1, herPage.supportFragmentManager.fragments.filterIsInstance<MyPageFragment>().size)
        val page = herPage.window.decorView
        // The new instance loads the profile again, so the wait is repeated before the menu is
        // used.
        await("her profile again") { page.findViewById<TextView>(ai4.u4).text.toString() == "Hanako" }

        // the more menu, its second action (block), and the confirmation
        shadowOf(herPage).clickMenuItem(R.id.more)
        // The action list is shown as a fragment of type xz3; the test waits for it, then takes
        // its dialog as an AlertDialog.
        await("the actions") { herPage.supportFragmentManager.fragments.any { it is xz3 } }
        val actions = herPage.supportFragmentManager.fragments.filterIsInstance<xz3>().single().dialog as AlertDialog
        // Position 1 with id 1 is the list's second entry, the block action; the view argument may
        // be null for this call.
        actions.listView.performItemClick(null, 1, 1)
        await("the confirmation") { herPage.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        val confirm = herPage.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The unblock view showing proves the page switched to the blocked state.
        await("the block") { page.findViewById<View>(ai4.l4).isShown }
        assertTrue(hanako.id in me.blocked)
    }

    @Test
    fun aMembersFollowsAndFollowersOpenFromTheirPage() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val (hanako, jiro, saburo) = listOf("Hanako", "Jiro", "Saburo").map { name ->
            server.state.addMember("${name.lowercase()}@example.jp", "password1").also { it.name = name }
        }
        // Hanako follows Jiro and Saburo (two follows), Saburo follows her (one follower), and the
        // signed-in member follows Jiro only.
        hanako.following.addAll(listOf(jiro.id, saburo.id))
        saburo.following.add(hanako.id)
        me.following.add(jiro.id)
        // Saburo writes no reviews, which is why his rows show Beginner rather than Gourmet.
        listOf("shop-a", "shop-b", "shop-c").forEach { server.state.addReview(jiro, it, 4f, "Nice") } // three reviews: the title Gourmet

        val intent = Intent(server.app, MyPageActivity::class.java).putExtra("userID", hanako.id).putExtra("userName", "Hanako")
        val herPage = Robolectric.buildActivity(MyPageActivity::class.java, intent).setup().get()
        val page = herPage.window.decorView
        await("her profile") { page.findViewById<TextView>(ai4.u4).text.toString() == "Hanako" }
        // These two counts are traced from the setup above: two follows (Jiro, Saburo) and one
        // follower (Saburo).
        assertEquals("2", page.findViewById<TextView>(ai4.J0).text.toString())
        assertEquals("1", page.findViewById<TextView>(ai4.M0).text.toString())

        // her follows: each with the title, the one the user follows too marked
        page.findViewById<View>(ai4.J0).performClick()
        val follows = Robolectric.buildActivity(FollowListActivity::class.java, shadowOf(herPage).nextStartedActivity).setup().get()
        val list = follows.findViewById<RecyclerView>(ai4.L0)
        // childCount counts the rows the RecyclerView has laid out, so 2 means both follows are
        // bound.
        await("her follows") { list.childCount == 2 }
        // Only Jiro's row ends with "Following", because the signed-in member follows Jiro and not
        // Saburo.
        assertEquals(listOf("Jiro", "Gourmet", "Following"), texts(list.getChildAt(0)))
        assertEquals(listOf("Saburo", "Beginner"), texts(list.getChildAt(1)))
        // a row opens that member's page
        list.getChildAt(0).performClick()
        // getLongExtra defaults to 0 here, so a missing extra fails against Jiro's id.
        assertEquals(jiro.id, shadowOf(follows).nextStartedActivity.getLongExtra("userID", 0))

        // her followers
        page.findViewById<View>(ai4.M0).performClick()
        // nextStartedActivity takes each recorded intent once, so this returns the followers
        // intent, not the follows one opened earlier.
        val followers = Robolectric.buildActivity(FollowListActivity::class.java, shadowOf(herPage).nextStartedActivity).setup().get()
        val followerList = followers.findViewById<RecyclerView>(ai4.L0)
        await("her followers") { followerList.childCount == 1 }
        assertEquals(listOf("Saburo", "Beginner"), texts(followerList.getChildAt(0)))
        // This checks on the server that Saburo is Hanako's only follower, the same one the list
        // shows.
        assertEquals(listOf(saburo.id), server.state.users.values.filter { hanako.id in it.following }.map { it.id })
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so every emblem and title fits on it
    fun myEmblemsAndTitlesOpenFromMyPage() {
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro" }
        // three reviews of three shops: the emblems First review and Explorer, the titles Beginner and Gourmet
        listOf("shop-a", "shop-b", "shop-c").forEach { server.state.addReview(me, it, 4f, "Nice") }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.nav_header_user).performClick()
        val myPage = Robolectric.buildActivity(MyPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val profile = myPage.window.decorView
        await("my profile") { profile.findViewById<TextView>(ai4.u4).text.toString() == "Taro" }
        assertEquals("2", profile.findViewById<TextView>(ai4.z0).text.toString()) // the emblems earned

        // the emblems: every one, earned or not; a tap tells what earns it
        profile.findViewById<View>(ai4.z0).performClick()
        // The emblem list opens from the profile; its intent comes from myPage, the activity that
        // started it.
        val emblems = Robolectric.buildActivity(EmblemListActivity::class.java, shadowOf(myPage).nextStartedActivity).setup().get()
        val grid = emblems.findViewById<GridView>(ai4.V0)
        // All three emblems show, earned or not; the next line reads their earned flags from the
        // grid's EmblemEntity items.
        await("the emblems") { grid.childCount == 3 }
        assertEquals(listOf("First review", "Explorer", "Reviewer"), (0 until 3).map { texts(grid.getChildAt(it)).single() })
        assertEquals(listOf(1, 1, 0), (0 until 3).map { (grid.getItemAtPosition(it) as jp.co.vellera.entity.EmblemEntity).acquired })
        // The third emblem, Reviewer, is the unearned one (flag 0), and its dialog names what
        // earns it.
        grid.getChildAt(2).findViewById<View>(R.id.emblemImage).performClick()
        await("the emblem's dialog") {
            // A DialogFragment's dialog may be null before it is shown; orEmpty turns that case
            // into no match instead of an exception.
            emblems.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { d -> d.dialog?.window?.let { texts(it.decorView) }.orEmpty().contains("Write five reviews") }
        }

        // the titles held, the member's own marked
        profile.findViewById<View>(ai4.q4).performClick()
        val titles = Robolectric.buildActivity(TitleListActivity::class.java, shadowOf(myPage).nextStartedActivity).setup().get()
        val list = titles.findViewById<RecyclerView>(ai4.h4)
        // Three reviews earn two titles, so two rows.
        await("my titles") { list.childCount == 2 }
        assertEquals("Beginner", texts(list.getChildAt(0)).first())
        // Beginner is held but not the current title, so its mark stays INVISIBLE.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById<View>(R.id.title_current).visibility)
        assertEquals("Gourmet", texts(list.getChildAt(1)).first())
        assertTrue(list.getChildAt(1).findViewById<View>(R.id.title_current).isShown)
        // The server's title ids 1 and 2 line up with the two rows, Beginner then Gourmet.
        assertEquals(listOf(1, 2), server.state.titlesOf(me).map { it.id })
    }
}
