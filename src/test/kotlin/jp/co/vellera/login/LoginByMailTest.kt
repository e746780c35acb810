package jp.co.vellera.login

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
class LoginByMailTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun signingInSavesTheMembersSessionInTheAccount() {
        server.startApp()
        val member = server.state.addMember("hanako@example.jp", "password1")
        val login = LoginViewModel(server.app)
        // An empty observer keeps the LiveData active while the test reads its value later.
        login.registrationLiveData.observeForever { }
        login.loginWithEmail("hanako@example.jp", "password1")
        await("the session") { server.app.account.u() }

        val account = server.app.account
        assertEquals(member.id, account.r())
        // the tokens saved are the ones the server handed to this member
        assertEquals(member.id, server.state.appTokens[account.o()])
        assertEquals(member.id, server.state.idTokens[account.i()])
        assertEquals(member.id, server.state.refreshTokens[account.j()])
        // getContentIfNotHandled hands the content out once; here that content must be true.
        assertEquals(true, login.registrationLiveData.value?.getContentIfNotHandled())
    }

    @Test
    fun aWrongPasswordIsToldAndNobodySignsIn() {
        server.startApp()
        server.state.addMember("hanako@example.jp", "password1")
        val login = LoginViewModel(server.app)
        login.messageLiveData.observeForever { }
        login.loginWithEmail("hanako@example.jp", "password2")
        // The message is posted after the server's answer, so the test waits for a non-null value
        // first.
        await("the message") { login.messageLiveData.value != null }

        assertEquals(server.app.getString(R.string.login_information_incorrect), login.messageLiveData.value!!.getContentIfNotHandled())
        assertFalse(server.app.account.u())
    }
}
