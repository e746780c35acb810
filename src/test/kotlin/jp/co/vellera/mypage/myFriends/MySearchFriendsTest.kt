package jp.co.vellera.mypage.myFriends

import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MySearchFriendsTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun searchingByNameFindsMembersAndFollowingOneIsKept() {
        server.state.addMember("a@example.jp", "password1").name = "Sato Ichiro"
        server.state.addMember("b@example.jp", "password1").name = "Suzuki Jiro"
        val sato = server.state.memberByEmail("a@example.jp")!!
        val me = server.signInByMail("me@example.jp", "password1")

        val vm = MySearchFriendsViewModel(server.app)
        vm.searchQuery.value = "sato"
        vm.loadUsers(true)
        await("the search") { vm.users.value?.isNotEmpty() == true }
        val found = vm.users.value!!.single()
        assertEquals("Sato Ichiro", found.name)
        assertEquals(false, found.followStatus)

        var result: Boolean? = null
        vm.a(found.userId, true) { result = it }
        await("the follow") { result != null }
        assertEquals(true, result)
        assertTrue(found.followStatus)
        assertTrue(sato.id in me.following)
    }
}
