/*
 * Calls AccountDeleteViewModel directly against the fake server and checks three outcomes. A
 * member's deletion request arrives as a single contact message, and signing out ends the session
 * in the app and on the server. A guest gets a sign-in error, and nothing is sent. Each test
 * attaches an empty observer before calling, so the LiveData it waits on has an active observer.
 */
package jp.co.vellera.settings

import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun theDeletionRequestReachesTheServerFromTheMember() {
        val member = server.signInByMail("leaving@example.jp", "password1")
        val vm = AccountDeleteViewModel(server.app)
        vm.requestCompleted.observeForever { }
        vm.requestAccountDeletion()
        await("the request") { vm.requestCompleted.value != null }

        val contact = server.server.base.contacts.single()
        assertEquals(member.id, contact.userId)
        // The message is the request text resource followed by its suffix resource, joined with
        // nothing between them.
        assertEquals(server.app.getString(R.string.account_delete_request_content) +
            server.app.getString(R.string.account_delete_request_content_suffix), contact.message)
    }

    @Test
    fun signingOutEndsTheSessionOnBothSides() {
        server.signInByMail("leaving@example.jp", "password1")
        // The value from account.i() is kept so the test can check afterwards that the server's
        // idTokens no longer hold it.
        val idToken = server.app.account.i()
        val vm = AccountDeleteViewModel(server.app)
        vm.logoutCompleted.observeForever { }
        vm.logout()
        await("the sign-out") { vm.logoutCompleted.value != null }

        assertFalse(server.app.account.u())
        assertFalse(server.state.idTokens.containsKey(idToken))
    }

    @Test
    fun aGuestCannotAskForDeletion() {
        server.startApp()
        val vm = AccountDeleteViewModel(server.app)
        vm.errorMessage.observeForever { }
        vm.requestAccountDeletion()
        await("the message") { vm.errorMessage.value != null }
        // getContentIfNotHandled is read once here; the message must be the sign-in-required text,
        // and no contact is stored.
        assertEquals(server.app.getString(R.string.account_delete_sign_in_required_error), vm.errorMessage.value!!.getContentIfNotHandled())
        assertEquals(0, server.server.base.contacts.size)
    }
}
