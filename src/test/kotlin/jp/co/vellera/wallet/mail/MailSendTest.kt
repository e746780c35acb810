/*
 * Tests registering a wallet mail address through MailSendViewModel against the test server. A
 * signed-in member sends the mail, and the token is then fed to the view model as a deep link
 * would hand it over. The right token registers the address in the member's settings on the
 * server. A wrong one gives a 400 error and leaves no address, and the mail screen opened with
 * that link shows a network error and stops activating.
 */
package jp.co.vellera.wallet.mail

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.walletconnect.AlertDialogFragment
import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailSendTest {
    @get:Rule val server = AppServerRule()

    /**
     * A lifecycle owner that the test moves by hand, standing in for the screen that observes the
     * view model.
     */
    private val screen = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun theWalletMailAddressCountsOnceItsLinkIsOpened() {
        server.signInByMail("member@example.jp", "secret")
        val vm = MailSendViewModel(server.app)
        vm.email.value = "wallet@example.jp"
        vm.sendEmail2()
        await("the mail") { vm.sendDone.value == true }

        // the token of the mailed link, as the app's deep link hands it to the screen
        val token = server.server.wallet.outbox.getValue("wallet@example.jp")
        // LiveData delivers to an observer only while its owner is at least STARTED, so the owner
        // is resumed before observeToken is called and before the token is set.
        screen.registry.currentState = Lifecycle.State.RESUMED
        vm.observeToken(screen)
        vm.token.value = token
        await("the activation") { vm.activateDone.value == true }

        // Reads the setting back from the server with a blocking call, so the check does not
        // depend on the view model's own state.
        val setting = WalletUserApi(server.app).settingWithRx().blockingFirst()
        assertEquals("wallet@example.jp", setting.registered_email)
    }

    @Test
    fun aWrongLinkLeavesTheAddressUnregistered() {
        server.signInByMail("member@example.jp", "secret")
        val vm = MailSendViewModel(server.app)
        vm.email.value = "wallet@example.jp"
        vm.sendEmail2()
        await("the mail") { vm.sendDone.value == true }

        screen.registry.currentState = Lifecycle.State.RESUMED
        vm.observeToken(screen)
        vm.token.value = "not-the-token"
        await("the error") { vm.activateError.value != null }
        // The server answers a wrong token with HTTP 400, which the view model passes on as the
        // error code.
        assertEquals(400, vm.activateError.value!!.errorCode)
        assertEquals(null, WalletUserApi(server.app).settingWithRx().blockingFirst().registered_email)

        // the wrong link opened in the app (DeepLinkUtil hands it to the mail screen): the screen
        // tells the member and stops waiting for the activation
        val link = Uri.parse("${server.app.getString(R.string.domain)}://mail_activate?token=not-the-token")
        val mailScreen = Robolectric.buildActivity(MailSendActivity::class.java,
            Intent(server.app, MailSendActivity::class.java).setData(link)).setup().get()
        await("the error message") {
            mailScreen.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>()
                .any { d -> d.dialog?.window?.let { texts(it.decorView) }.orEmpty().contains("Network error") }
        }
        assertEquals(false, mailScreen.viewModel.activating.value)
    }
}
