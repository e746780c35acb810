/*
 * Tests turning on two-factor sign-in through WalletTwoFactorViewModel. After fetchSecretKey, a
 * code derived from the returned key is accepted and the server's setting becomes true. A code one
 * off from it is refused with error 400, and the setting stays false. Both tests read the setting
 * back through WalletUserApi rather than from the view model.
 */
package jp.co.vellera.wallet.preferense

import jp.co.vellera.server.WalletApiRoutes
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletTwoFactorTest {
    @get:Rule val server = AppServerRule()

    /** The one-time code an authenticator app shows now for the key. */
    private fun authenticatorCode(key: String) = WalletApiRoutes.totp(key, System.currentTimeMillis() / 30000)

    @Test
    fun aCodeFromTheKeyTurnsTwoFactorSignInOn() {
        server.signInByMail("safe@example.jp", "password1")
        val vm = WalletTwoFactorViewModel(server.app)
        vm.fetchSecretKey()
        await("the key") { vm.secretKeyResponse.value != null }
        val key = vm.secretKeyResponse.value!!.key

        vm.changeTwoFactorStatus(authenticatorCode(key), true)
        await("the change") { vm.changeStatusResult.value == true }
        assertEquals(true, WalletUserApi(server.app).settingWithRx().blockingFirst().two_factor)
    }

    @Test
    fun aWrongCodeChangesNothing() {
        server.signInByMail("safe@example.jp", "password1")
        val vm = WalletTwoFactorViewModel(server.app)
        vm.fetchSecretKey()
        await("the key") { vm.secretKeyResponse.value != null }
        // Adding one and wrapping at a million always gives a different code: 999999 becomes
        // 000000 and 012345 becomes 012346. padStart puts back the leading zeros that toInt drops.
        val wrong = ((authenticatorCode(vm.secretKeyResponse.value!!.key).toInt() + 1) % 1000000).toString().padStart(6, '0')

        vm.changeTwoFactorStatus(wrong, true)
        await("the refusal") { vm.changeStatusError.value != null }
        // The server refuses the wrong code with 400, and the view model passes that code on in
        // its error.
        assertEquals(400, vm.changeStatusError.value!!.errorCode)
        assertEquals(false, WalletUserApi(server.app).settingWithRx().blockingFirst().two_factor)
    }
}
