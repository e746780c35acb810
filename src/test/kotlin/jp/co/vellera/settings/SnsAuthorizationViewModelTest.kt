package jp.co.vellera.settings

import com.walletconnect.oh0
import jp.co.vellera.login.LoginViewModel
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnsAuthorizationViewModelTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun linkedFacebookAccountSignsInTheSameMember() {
        val member = server.signInByMail("member@example.com", "secret-pass")
        val settings = SnsAuthorizationViewModel(server.app)
        settings.createFacebookSnsAuth("facebook-token")
        await("the link") { settings.facebookStatus.value == true }

        server.app.account.d()
        val login = LoginViewModel(server.app)
        login.loginWithThirdPartyIDProvider(oh0.l0.FACEBOOK, "facebook-token", null)
        await("the login to finish") { login.registrationLiveData.value != null }

        assertEquals(member.id, server.app.account.r())
        assertEquals(oh0.l0.FACEBOOK.c(), server.app.account.m())
    }

    @Test
    fun unlinkingFacebookRemovesTheLinkOnTheServer() {
        val member = server.signInByMail("member@example.com", "secret-pass")
        val settings = SnsAuthorizationViewModel(server.app)
        settings.createFacebookSnsAuth("facebook-token")
        await("the link") { settings.facebookStatus.value == true }
        assertEquals(listOf("facebook-token"), member.sns.values.toList())

        settings.deleteFacebookSnsAuth()
        await("the unlink") { settings.facebookStatus.value == false }
        assertTrue(member.sns.isEmpty())
    }
}
