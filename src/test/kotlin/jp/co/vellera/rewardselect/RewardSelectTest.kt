/*
 * Drives the reward select flow through Robolectric against the rule's fake server, from the
 * wallet tab through the walkthrough and the exchange target list to a target's detail screen. One
 * test chooses the second target, which needs a linked account, and follows the link prompt,
 * tutorial, terms, phone code and external sign-in until the detail shows the target selected and
 * linked. The other test chooses the first target and expects only a completion notice. Every
 * screen is built through open, so leaveTheApp can tear the screens down after each test.
 * Robolectric only records started Intents, so the test builds each next screen itself and hands
 * results back with receiveResult.
 */
package jp.co.vellera.rewardselect

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.walletconnect.AlertDialogFragment
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.SmsSendFragment
import com.walletconnect.TermsFragment
import com.walletconnect.WalletFragment
import com.walletconnect.WelcomeFragment
import com.walletconnect.wm5
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.walkthrough.WalkthroughActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardSelectTest {
    /**
     * Each test gets a fresh rule: its app, its server state, and the member objects that the
     * assertions read directly after each step.
     */
    @get:Rule val server = AppServerRule()

    /** The screens the test opened, closed at its end as when the user leaves the app. */
    private val screens = ArrayList<ActivityController<out Activity>>()

    /**
     * Builds the activity from the given Intent (null for a plain launch), records its controller
     * in screens before setup runs, and returns the set-up activity; recording it first means a
     * screen whose setup throws is still torn down at the end.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent?): A =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    @After
    fun leaveTheApp() {
        // Reversed so the screen opened last, which sits on top of the others, is stopped first; a
        // screen that is already destroyed is skipped rather than driven through its lifecycle
        // again.
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Advances the main looper by a simulated second so that work posted during the teardown
        // runs before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The member taps the wallet tab's reward select button; the first time, the walkthrough comes first. */
    private fun openTargetList(): ExchangeTargetListActivity {
        // Both permissions are granted before any screen opens, so every screen below finds them
        // already granted.
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val main = open(MainActivity::class.java, null)
        main.bottomNavigation.selectedItemId = R.id.navigation_wallet
        // The tab switch commits its fragment later, so the test waits for a visible
        // WalletFragment before looking it up with single.
        await("the wallet tab") { main.supportFragmentManager.fragments.any { it is WalletFragment && it.isVisible } }
        val wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        wallet.requireView().findViewById<View>(R.id.reward_select_button).performClick()
        val walkthroughIntent = nextStarted(main, "the walkthrough")
        assertEquals(WalkthroughActivity::class.java.name, walkthroughIntent.component?.className)
        // The walkthrough is never built: answering its request with RESULT_OK is enough for the
        // main screen to go on and start the target list.
        shadowOf(main).receiveResult(walkthroughIntent, Activity.RESULT_OK, null)

        // the list of the server's targets
        val listIntent = nextStarted(main, "the exchange target list")
        val list = open(ExchangeTargetListActivity::class.java, listIntent)
        // The list fills only after the server's targets arrive; the second target's title showing
        // up marks that moment.
        await("the targets") { texts(list.findViewById(R.id.recycler_view)).contains("Bitcoin (Coin Trade)") }
        return list
    }

    @Test
    fun aMemberPicksTheCoinTradeTargetAndLinksTheAccount() {
        val member = server.signInByMail("reward@example.jp", "password1")
        val list = openTargetList()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are taken by position, which needs both to be laid out; child 0 is the member's
        // current target (id 1, asserted below) with its selected icon shown, and child 1 is the
        // one to pick.
        val syc = rows.getChildAt(0)
        assertTrue(texts(syc).toString(), texts(syc).containsAll(listOf("SYC", "100 points = 1 SYC")))
        assertTrue(syc.findViewById<View>(R.id.selected_icon).isShown)
        val coinTrade = rows.getChildAt(1)
        assertTrue(!coinTrade.findViewById<View>(R.id.selected_icon).isShown)

        // SYC's detail: the target already chosen (and needing no link) can't be chosen again
        syc.performClick()
        val sycDetail = open(ExchangeTargetDetailActivity::class.java, nextStarted(list, "SYC's detail"))
        val sycButton = sycDetail.findViewById<TextView>(R.id.action_button)
        // The already chosen target's button reads selected and is disabled, so the click must
        // start nothing and leave the member's target at 1.
        await("SYC's detail") { sycButton.text == server.app.getString(R.string.selected_reward) }
        assertTrue(!sycButton.isEnabled)
        sycButton.performClick()
        assertEquals(null, shadowOf(sycDetail).nextStartedActivity)
        assertEquals(1, member.exchangeTargetId)
        // Going back closes this detail so the list is on top again for the next row click.
        sycDetail.onBackPressedDispatcher.onBackPressed()

        // the member opens the coin trade target and selects it
        coinTrade.performClick()
        val detailIntent = nextStarted(list, "the target's detail")
        val detail = open(ExchangeTargetDetailActivity::class.java, detailIntent)
        val button = detail.findViewById<TextView>(R.id.action_button)
        // The button is usable only after the detail has loaded, so the test waits for shown,
        // enabled and the select label together.
        await("the select button") { button.isShown && button.isEnabled && button.text == server.app.getString(R.string.select_reward) }
        assertEquals("BTC", detail.findViewById<TextView>(R.id.code_text).text.toString())
        button.performClick()
        // The selection is stored on the server first: the member's target becomes 2 before any
        // link step.
        await("the selection") { member.exchangeTargetId == 2 }

        // the target needs a linked coin trade account: a prompt offers the link, and so does the button
        await("the link prompt") { detail.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        // Unlike choosing a target that needs no link, no completion AlertDialogFragment appears
        // here; only the confirm prompt does.
        assertTrue(detail.supportFragmentManager.fragments.none { it is AlertDialogFragment })
        await("the link button") { button.isEnabled && button.text == server.app.getString(R.string.connect_coin_trade) }
        val prompt = detail.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        (prompt.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Agreeing to the prompt starts the tutorial screen before the link flow.
        val tutorialIntent = nextStarted(detail, "the tutorial")
        val tutorial = open(RewardSelectTutorialActivity::class.java, tutorialIntent)
        tutorial.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        // A tap anywhere on the tutorial's content root closes it.
        assertTrue(tutorial.isFinishing)
        // The detail receives RESULT_CANCELED and still starts the link flow next, so the flow
        // does not depend on the tutorial's result code.
        shadowOf(detail).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, null)

        // the link flow asks for the reward terms first; after the member agrees, the phone check comes next
        val flowIntent = nextStarted(detail, "the coin trade link flow")
        val flow = open(CoinTradeLinkFlowActivity::class.java, flowIntent)
        // The flow's fragment container shows the reward terms first.
        await("the reward terms") { flow.supportFragmentManager.findFragmentById(R.id.fragment_container) is TermsFragment }
        flow.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
            .findViewById<View>(R.id.accept_button).performClick()
        // Accepting swaps the container to SmsSendFragment, and the agreement is saved on the
        // server while the chosen target stays at 2.
        await("the phone check") { flow.supportFragmentManager.findFragmentById(R.id.fragment_container) is SmsSendFragment }
        await("the agreement") { member.agreedRewardTerms }
        assertEquals(2, member.exchangeTargetId)

        // the phone number, then the 4-digit code of the text message
        fun step() = flow.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        views(step().requireView()).filterIsInstance<EditText>().single().setText("08055556666")
        views(step().requireView()).filterIsInstance<MaterialButton>().last().performClick()
        await("the code") { step() is wm5 && step().isResumed }
        // The leading zero is dropped: the expected stored number is the first listed country's
        // dial code followed by 8055556666.
        val tel = SynchroUtils.getCountryList(server.app).first().dial_code + "8055556666"
        // The fake wallet server keeps each text it sends in smsOutbox, keyed by the full number;
        // getValue throws, failing the test, if nothing went to that number.
        views(step().requireView()).filterIsInstance<EditText>().single().setText(server.server.wallet.smsOutbox.getValue(tel))
        views(step().requireView()).filterIsInstance<Button>().single().performClick()

        // the link step opens Coin Trade's sign-in with the server's link parameters; the member signs in there
        await("the link step") { step() is WelcomeFragment && step().isResumed }
        assertEquals(tel, member.tel)
        views(step().requireView()).filterIsInstance<MaterialButton>().first { it.text == server.app.getString(R.string.connect_coin_trade) }.performClick()
        val signIn = nextStarted(flow, "Coin Trade's sign-in")
        assertEquals(Intent.ACTION_VIEW, signIn.action)
        // The sign-in Intent is an ACTION_VIEW whose URI carries the member's id as media_user_id.
        assertEquals(member.id.toString(), signIn.data!!.getQueryParameter("media_user_id"))
        // The test fetches that URI with OkHttp as a browser would; the server marks the member
        // linked when it serves the page.
        val page = OkHttpClient().newCall(Request.Builder().url(signIn.data.toString()).build()).execute()
        assertEquals(200, page.use { it.code })
        assertTrue(member.coinTradeLinked)

        // back in the app the member completes the flow: the target's detail shows it selected and linked
        views(step().requireView()).filterIsInstance<MaterialButton>().first { it.text == server.app.getString(R.string.coin_trade_link_complete) }.performClick()
        // The complete button closes the flow, and its result code is passed to the detail screen
        // by hand.
        assertTrue(flow.isFinishing)
        shadowOf(detail).receiveResult(flowIntent, shadowOf(flow).resultCode, null)
        // Cycling the detail through pause and resume stands for returning to it; afterwards its
        // button must read selected and be disabled.
        screens.first { it.get() === detail }.pause().resume()
        await("the linked target") { button.text == server.app.getString(R.string.selected_reward) && !button.isEnabled }
    }

    @Test
    fun choosingATargetThatNeedsNoLinkShowsTheCompletionNotice() {
        // The member starts with target 2, so the first target, which needs no link, is
        // selectable.
        val member = server.signInByMail("reward@example.jp", "password1") { it.exchangeTargetId = 2 }
        val list = openTargetList()
        list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val detail = open(ExchangeTargetDetailActivity::class.java, nextStarted(list, "SYC's detail"))
        val button = detail.findViewById<TextView>(R.id.action_button)
        await("the select button") { button.isEnabled && button.text == server.app.getString(R.string.select_reward) }
        button.performClick()

        // Choosing a target that needs no link shows the completion AlertDialogFragment, never the
        // link prompt, and puts the member back on target 1.
        await("the completion notice") { detail.supportFragmentManager.fragments.any { it is AlertDialogFragment } }
        assertTrue(detail.supportFragmentManager.fragments.none { it is ConfirmDialogFragment })
        await("the selected target") { button.text == server.app.getString(R.string.selected_reward) }
        assertEquals(1, member.exchangeTargetId)
    }
}
