/*
 * Robolectric tests of the my friends screen: the following and followers tabs, the invitation
 * share, search from its box, and the per-SNS friend lists. Each test seeds members and their
 * relations on the fake server and opens the screen from the drawer through openMyFriends. It then
 * polls with await until the lists show the expected names, which names reads from each row's
 * user_name view. Follow clicks are checked both on the server's member record and on the row's
 * label. Rows are looked up again each time they are used.
 */
package jp.co.vellera.mypage.myFriends

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.walletconnect.MyFollowerFragment
import com.walletconnect.MyFriendsFollowFragment
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.server.BaseApiRoutes
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFriendsTest {
    @get:Rule val server = AppServerRule()

    /** The drawer's my friends item: the screen it opens. */
    private fun openMyFriends(): MyFriendsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.nav_friends, 0)
        return Robolectric.buildActivity(MyFriendsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The names of the rows [list] shows. */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.user_name).text.toString() }

    @Test
    fun myFriendsListsWhoIFollowAndMyFollowersAndSharesTheInvitation() {
        val me = server.signInByMail("taro@example.jp", "password1").also { it.name = "Taro" }
        val (hanako, jiro, saburo) = listOf("Hanako", "Jiro", "Saburo").map { name ->
            server.state.addMember("${name.lowercase()}@example.jp", "password1").also { it.name = name }
        }
        // The member follows two others and is followed by one, which the tab titles below count
        // as 2 and 1.
        me.following.addAll(listOf(jiro.id, saburo.id))
        hanako.following.add(me.id)

        val friends = openMyFriends()
        val follows = friends.supportFragmentManager.fragments.filterIsInstance<MyFriendsFollowFragment>().single()
        await("who I follow") { names(follows.binding.z) == listOf("Jiro", "Saburo") }
        val tabs = friends.binding.d
        assertEquals("Following 2", tabs.getTabAt(0)!!.text.toString())
        assertEquals("Followers 1", tabs.getTabAt(1)!!.text.toString())

        // the followers tab: Hanako, whom the user follows back from her row
        tabs.getTabAt(1)!!.select()
        // The followers fragment must be resumed, not just added, before its list is read.
        await("my followers") { friends.supportFragmentManager.fragments.any { it is MyFollowerFragment && it.isResumed } }
        val followers = friends.supportFragmentManager.fragments.filterIsInstance<MyFollowerFragment>().single().binding.c
        await("my followers' rows") { names(followers) == listOf("Hanako") }
        // Looked up again on each call because the row at position 0 may be rebound when the
        // follow state changes, which would leave an earlier view stale.
        fun followButton() = followers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.follow_button)
        assertEquals("Follow", followButton().text.toString())
        followButton().performClick()
        // Two waits: the server's record changes first, and the row's label only once the app has
        // refreshed it.
        await("the follow") { hanako.id in me.following }
        await("the row's new state") { followButton().text.toString() == "Following" }

        // share: the invitation the server words for the member
        follows.binding.L.performClick()
        // Sharing starts a chooser whose EXTRA_INTENT holds the send intent, and that intent's
        // text is the invitation.
        val chooser = shadowOf(friends).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Built from the member's name, the server's site URL and the member's id.
        assertEquals("Taro invites you to VelleRa: ${server.state.siteUrl}invite/${me.id}", shared)
        // The share is counted on the server asynchronously, so the count is awaited after the
        // chooser has started.
        await("the invitation counted") { me.invitesShared == 1 }
    }

    @Test
    fun afterANarrowerSearchARowStillOpensItsOwnMembersPage() {
        server.signInByMail("taro@example.jp", "password1")
        // Only the middle member is kept, to compare against the id that the row opens.
        val (_, hanako, _) = listOf("Ichiro Ito", "Hanako Sato", "Jiro Sato").mapIndexed { i, name ->
            server.state.addMember("m$i@example.jp", "password1").also { it.name = name }
        }

        // my friends' search box: three members
        val friends = openMyFriends()
        // The query "to" matches all three names, since Ito and both Satos contain it.
        friends.binding.c.setText("to")
        friends.binding.c.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = Robolectric.buildActivity(MySearchFriendsActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
        val list = search.binding.c
        // Rows keep the order in which the members were added.
        await("the search") { names(list) == listOf("Ichiro Ito", "Hanako Sato", "Jiro Sato") }

        // a narrower search drops the first row; Hanako's row moves up and opens her page
        search.binding.g.setText("sato")
        search.binding.g.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView
        // Both the count and the new first name are awaited, so the list has been rebound before
        // the click.
        await("the narrower search") {
            list.adapter!!.itemCount == 2 && row(0)?.findViewById<TextView>(R.id.user_name)?.text.toString() == "Hanako Sato"
        }
        row(0)!!.findViewById<View>(R.id.user_page_button).performClick()
        // The page intent must carry, under userID, the id of the member now in row 0, not the
        // member first shown there.
        assertEquals(hanako.id, nextStarted(search, MyPageActivity::class.java).getLongExtra("userID", 0))
    }

    @Test
    fun snsFriendsListTheFriendsWhoUseTheApp() {
        val me = server.signInByMail("taro@example.jp", "password1") {
            // Two linked accounts, so the friends screen has a list for each network.
            it.sns[BaseApiRoutes.SNS_TWITTER] = "tw-taro"
            it.sns[BaseApiRoutes.SNS_FACEBOOK] = "fb-taro"
        }
        val (hanako, jiro, saburo) = listOf("Hanako", "Jiro", "Saburo").map { name ->
            server.state.addMember("${name.lowercase()}@example.jp", "password1").also { it.name = name }
        }
        jiro.sns[BaseApiRoutes.SNS_TWITTER] = "tw-jiro"
        saburo.sns[BaseApiRoutes.SNS_FACEBOOK] = "fb-saburo"
        // on Twitter the user follows Jiro; on Facebook the user's friends are Saburo and Hanako (who never linked it)
        me.snsFriends[BaseApiRoutes.SNS_TWITTER] = linkedSetOf(jiro.id)
        me.snsFriends[BaseApiRoutes.SNS_FACEBOOK] = linkedSetOf(saburo.id, hanako.id)

        val friends = openMyFriends()
        val follows = friends.supportFragmentManager.fragments.filterIsInstance<MyFriendsFollowFragment>().single()

        // Twitter friends: Jiro, followed from his row
        await("the linked SNS") { follows.binding.m.hasOnClickListeners() && follows.binding.g.hasOnClickListeners() }
        follows.binding.m.performClick()
        val twitter = Robolectric.buildActivity(MySnsFriendsActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
        // Only Jiro is connected on Twitter.
        await("my Twitter friends") { names(twitter.binding.d) == listOf("Jiro") }
        val followButton = twitter.binding.d.getChildAt(0).findViewById<TextView>(R.id.follow_button)
        followButton.performClick()
        await("the follow") { followButton.text.toString() == "Following" }
        assertTrue(jiro.id in me.following)

        // Facebook friends: only Saburo uses the app with Facebook
        follows.binding.g.performClick()
        val facebook = Robolectric.buildActivity(MySnsFriendsActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
        // Hanako is in the Facebook connections but has no Facebook link, so only Saburo is
        // listed.
        await("my Facebook friends") { names(facebook.binding.d) == listOf("Saburo") }
        // The same screen class serves both networks, so the title text tells them apart.
        assertTrue(texts(facebook.window.decorView).contains("Facebook friends"))
    }
}
