package jp.co.vellera.settings

import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountDeleteViewModelTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun deletionRequestGoesThroughTheContactForm() {
        server.signInByMail("member@example.com", "secret-pass")
        val viewModel = AccountDeleteViewModel(server.app)

        viewModel.requestAccountDeletion()
        await("the request") { viewModel.requestCompleted.value != null }

        val expected = server.app.getString(R.string.account_delete_request_content) +
            server.app.getString(R.string.account_delete_request_content_suffix)
        assertEquals(listOf(expected), server.server.base.contacts)
    }

    @Test
    fun aGuestIsAskedToSignInAndNothingIsSent() {
        server.startApp()
        val viewModel = AccountDeleteViewModel(server.app)

        viewModel.requestAccountDeletion()
        await("the message") { viewModel.errorMessage.value != null }

        assertEquals(
            server.app.getString(R.string.account_delete_sign_in_required_error),
            viewModel.errorMessage.value!!.peekContent()
        )
        assertTrue(server.server.base.contacts.isEmpty())
    }
}
