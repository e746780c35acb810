/*
 * Runs one end-to-end Robolectric scenario. A signed-in member with 800 review points goes from
 * the wallet tab through the MetaMask introduction, the connect flow and the point-to-SYC exchange
 * screens, and the test then checks the server state held by AppServerRule. Robolectric does not
 * launch started activities itself, so each screen is built by hand from the intent its
 * predecessor started. The connect flow's result is handed back to the introduction the same way.
 * Every wait goes through await, which retries its condition until it holds. passTheDeviceCheck
 * keeps the prompt it last answered, so each of its two calls waits for a fresh prompt.
 */
package jp.co.vellera.wallet.main

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.WalletFragment
import com.walletconnect.fy5
import com.walletconnect.oc3
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import java.math.BigDecimal
import java.time.Duration
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.metamaskconnect.MetaMaskConnectFlowActivity
import jp.co.vellera.metamaskconnect.MetaMaskConnectIntroductionActivity
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeActivity
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeConfirmActivity
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeResultActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class MetaMaskPointSycExchangeTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule, with its own
     * app, server state and sign-in helpers.
     */
    @get:Rule val server = AppServerRule()

    /**
     * Robolectric's setup takes the activity through create, start and resume until it is visible,
     * and only then is it returned, with the given intent as its launch intent.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * This is the fragment now in the flow's container, or null while none is attached. It is
     * looked up afresh on each poll because the flow swaps fragments between its steps.
     */
    private fun step(flow: FragmentActivity) = flow.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * This is the prompt last answered, compared by identity. It starts null, so the first device
     * check accepts any prompt.
     */
    private var lastPrompt: Any? = null

    /** The device's screen lock (a new biometric prompt) lets the member through. */
    private fun passTheDeviceCheck() {
        // Each poll advances the main looper by 100 ms so that posted work can raise the prompt.
        // It then requires a prompt other than the one already answered; without that identity
        // test, the second check would pass the connect flow's old prompt at once.
        await("the device check") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowBiometricPrompt.getCurrentPrompt().let { it != null && it !== lastPrompt }
        }
        // The prompt is remembered before it is passed, so the next call waits for a new one.
        lastPrompt = ShadowBiometricPrompt.getCurrentPrompt()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    /**
     * A member with 800 review points and a registered phone opens MetaMask from the wallet tab,
     * agrees to the notes, passes the device check and connects the wallet (MetaMask approves the
     * WalletConnect session); the exchange screen opens on the wallet's address, and 500 points
     * become SYC sent to it.
     */
    @Test
    fun aMemberConnectsMetaMaskAndExchangesPointsForSyc() {
        // Granting these permissions up front makes the app's checks for location and
        // notifications pass.
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // The block edits the member's server record before the screens load: a phone number and
        // one lot of points.
        val member = server.signInByMail("meta@example.jp", "password1") {
            it.tel = "+819012345678"
            // The lot expires 30 days from now: 30 × 24 × 3,600,000 ms.
            it.reviewPoints.add(ServerState.Lot(800, System.currentTimeMillis() + 30L * 24 * 3600_000))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wallet fragment shows after the tab change, hence the wait for a visible
        // WalletFragment before its view is read.
        main.bottomNavigation.selectedItemId = R.id.navigation_wallet
        await("the wallet tab") { main.supportFragmentManager.fragments.any { it is WalletFragment && it.isVisible } }
        val wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        wallet.requireView().findViewById<View>(R.id.meta_mask_button).performClick()

        // The imported nextStarted takes the intent that main started for the introduction, and
        // the activity is built from it.
        val intro = open(MetaMaskConnectIntroductionActivity::class.java, nextStarted(main, MetaMaskConnectIntroductionActivity::class.java))
        val connect = intro.findViewById<View>(R.id.connect_button)
        // The button is clicked only once its text is the connect string.
        await("the connect button") { texts(connect).contains(server.app.getString(R.string.metamask_connect)) }
        connect.performClick()

        // the connect flow: the exchange notes, the device check, then MetaMask's approval
        val flowIntent = nextStarted(intro, MetaMaskConnectFlowActivity::class.java)
        val flow = open(MetaMaskConnectFlowActivity::class.java, flowIntent)
        // The first step must be a resumed fy5 before its agree button is clicked, and the server
        // must then record the agreement.
        await("the notes") { step(flow) is fy5 && step(flow)!!.isResumed }
        step(flow)!!.requireView().findViewById<View>(R.id.notes_agree_button).performClick()
        await("the agreement") { member.agreedSycNotes }
        // The test expects the oc3 step only after the device check has passed.
        passTheDeviceCheck()
        await("the connect step") { step(flow) is oc3 && step(flow)!!.isResumed }
        step(flow)!!.requireView().findViewById<View>(R.id.connect_button).performClick()
        var pairing: Intent? = null
        // Clicking connect makes the flow start a view intent carrying the pairing link, which is
        // polled for here.
        await("the pairing link") { pairing = shadowOf(flow).nextStartedActivity; pairing != null }
        assertEquals(Intent.ACTION_VIEW, pairing!!.action)
        // This is 0x plus 40 hex digits ("ab12" is four characters, repeated 10 times).
        val address = "0x" + "ab12".repeat(10)
        // A WalletConnect URI reads wc:topic@version?..., so the scheme-specific part before '@'
        // is the pairing topic. The approved session names one chain and one account in CAIP-10
        // form (namespace, chain id, then the address), with empty method and event lists.
        SignClient.deliverApprovedSession(Sign.Model.ApprovedSession(pairing!!.data!!.schemeSpecificPart.substringBefore('@'),
            mapOf("eip155" to Sign.Model.Namespace.Session(listOf("eip155:137"), listOf("eip155:137:$address"), emptyList(), emptyList()))))
        await("the flow's end") { flow.isFinishing }
        // Results are not passed between activities built separately, so the flow's result code
        // and data are handed to the introduction by hand. The introduction is then expected to
        // start the exchange screen.
        shadowOf(intro).receiveResult(flowIntent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)

        // the exchange on the connected wallet's address: 500 of the 800 points
        val exchange = open(PointSycExchangeActivity::class.java, nextStarted(intro, PointSycExchangeActivity::class.java))
        // A text starting with "800 " shows that the balance has come from the server.
        await("the points held") { texts(exchange.window.decorView).any { it.startsWith("800 ") } }
        // The screen must show the address approved in the session.
        assertTrue(texts(exchange.window.decorView).contains(address))
        // The screen has exactly one text field, the amount; single fails if there is any other.
        views(exchange.window.decorView).filterIsInstance<EditText>().single().setText("500")
        // the screen's two buttons: dismiss, then exchange
        views(exchange.window.decorView).filterIsInstance<Button>()[1].performClick()

        val confirm = open(PointSycExchangeConfirmActivity::class.java, nextStarted(exchange, PointSycExchangeConfirmActivity::class.java))
        // The confirm screen must show the 500 points that were entered.
        await("the confirm screen") { texts(confirm.window.decorView).any { it.startsWith("500 ") } }
        // Tapping the points cell raises a ConfirmDialogFragment, and its positive button leads to
        // the second device check.
        confirm.findViewById<View>(R.id.exchange_points_cell).performClick()
        await("the confirm prompt") { confirm.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        val prompt = confirm.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        (prompt.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        passTheDeviceCheck()

        val result = open(PointSycExchangeResultActivity::class.java, nextStarted(confirm, PointSycExchangeResultActivity::class.java))
        // The expected SYC is sycPerPoint × 500, with any fraction dropped by toInt; a rate of 0.1
        // would give 50.
        val syc = server.state.sycPerPoint.multiply(BigDecimal(500)).toInt()
        await("the result") { texts(result.window.decorView).contains("$syc ${server.app.getString(R.string.common_syc)}") }
        // 800 − 500 leaves 300 points.
        assertEquals(300, server.state.availablePoints(member))
        // There must be exactly one pending SYC transfer, and it must be of that amount.
        assertEquals(syc, member.pendingSyc.single().first.toInt())
        // The connected address is stored on the app's account.
        assertEquals(address, server.app.account.getWalletAddress())
    }
}
