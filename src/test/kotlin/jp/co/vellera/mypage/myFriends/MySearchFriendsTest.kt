/*
 * Robolectric test of friend search. A query typed in the my friends screen's box opens
 * MySearchFriendsActivity, and a second query typed there replaces its rows. Members are added on
 * the fake server before the signed-in member. A follow from the single result is then checked on
 * the server record and on the row's label.
 */
package jp.co.vellera.mypage.myFriends

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MySearchFriendsTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun searchingByNameFindsMembersAndFollowingOneIsKept() {
        // The index only makes each member's sign-in mail distinct; the third member, Suzuki Jiro,
        // is looked up again by that mail below.
        listOf("Sato Ichiro", "Sato Hanako", "Suzuki Jiro").forEachIndexed { i, name ->
            server.state.addMember("m$i@example.jp", "password1").name = name
        }
        val suzuki = server.state.memberByEmail("m2@example.jp")!!
        val me = server.signInByMail("me@example.jp", "password1")

        // my friends (the drawer), its search box
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.nav_friends, 0)
        val friends = Robolectric.buildActivity(MyFriendsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        friends.binding.c.setText("sato")
        // The editor's search action, which the keyboard's search key would send, starts the
        // search screen.
        friends.binding.c.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = Robolectric.buildActivity(MySearchFriendsActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
        val list = search.binding.c
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.user_name).text.toString() }
        // "sato" matches the two Sato names and not Suzuki Jiro, and they appear in the order they
        // were added.
        await("the search") { names() == listOf("Sato Ichiro", "Sato Hanako") }

        // a second search in the search screen shows only its own matches
        search.binding.g.setText("suzuki")
        search.binding.g.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The earlier Sato rows must be gone, not kept alongside the new match.
        await("the second search") { names() == listOf("Suzuki Jiro") }

        // Looked up again on each call because the row may be rebound after the follow.
        fun followButton() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.follow_button)
        assertEquals("Follow", followButton().text.toString())
        followButton().performClick()
        await("the follow") { suzuki.id in me.following }
        await("the row's new state") { followButton().text.toString() == "Following" }
    }
}
