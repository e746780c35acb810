/*
 * Tests MyPageViewModel with no screen. It loads another member's profile from the fake server,
 * then blocks and reports that member, and finally has a second view model load the same id. The
 * user value is filled asynchronously, so each step is awaited before the view model and the
 * server state are checked.
 */
package jp.co.vellera.activity

import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyPageViewModelTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun anotherMembersPageCanBeBlockedAndReported() {
        val other = server.state.addMember("other@example.jp", "password1").apply { name = "Other Member" }
        val me = server.signInByMail("me@example.jp", "password1")

        val page = MyPageViewModel(server.app)
        page.loadUser(other.id)
        await("the profile") { page.getUser().value != null }
        assertEquals("Other Member", page.getUser().value!!.name)
        assertEquals(false, page.getUser().value!!.block_status)

        page.blockUser()
        await("the block") { page.getUser().value!!.block_status == true }
        assertTrue(other.id in me.blocked)

        page.reportUser2()
        await("the report") { server.state.reports.isNotEmpty() }
        // The report is stored as the reporter's id, "user:" plus the reported member's id, and 1.
        assertEquals(Triple<Long?, String, Int>(me.id, "user:${other.id}", 1), server.state.reports.single())

        // read again from the server, the block stays
        val again = MyPageViewModel(server.app)
        again.loadUser(other.id)
        await("the profile again") { again.getUser().value != null }
        assertEquals(true, again.getUser().value!!.block_status)
    }
}
