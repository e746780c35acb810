/*
 * Checks the point breakdown screen that the wallet tab's total points button opens, for a member
 * with two review lots of 120 and 80 points due in 10 and 40 days. The test seeds the lots on the
 * server, opens the wallet tab and follows the started intent to PointBreakdownActivity. It then
 * reads every text in that screen's window. It expects a total of 200, no no-expiry row, and
 * exactly one limited-time row whose date matches the expiring-points label.
 */
package jp.co.vellera.wallet.point

import android.Manifest
import android.content.Intent
import android.view.View
import com.walletconnect.WalletFragment
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen, so the breakdown shows all its rows
class PointBreakdownTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun twoReviewLotsThatExpireShowWithTheirExpiryAndNoneAsWithout() {
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val member = server.signInByMail("breakdown@example.jp", "password1")
        val now = System.currentTimeMillis()
        // The lots are added before any screen is built, so the first load already sees them.
        member.reviewPoints.add(ServerState.Lot(120, now + 10 * DAY))
        member.reviewPoints.add(ServerState.Lot(80, now + 40 * DAY))

        // the wallet tab's balance card: its total points button opens the breakdown
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.navigation_wallet
        await("the wallet tab") { main.supportFragmentManager.fragments.any { it is WalletFragment && it.isVisible } }
        val wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().requireView()
        // The balance card appears after the tab does; the ?. covers the button not being in the
        // view yet.
        await("the balance card") { wallet.findViewById<View>(R.id.total_point_button)?.isShown == true }
        wallet.findViewById<View>(R.id.total_point_button).performClick()

        var started: Intent? = null
        // Polls the application's record of started activities until an intent appears.
        await("the breakdown") { started = shadowOf(server.app).nextStartedActivity; started != null }
        assertEquals(PointBreakdownActivity::class.java.name, started!!.component?.className)
        val breakdown = Robolectric.buildActivity(PointBreakdownActivity::class.java, started).setup().get()
        val screen = breakdown.window.decorView
        var rows = emptyList<String>()
        try {
            // rows is reassigned on every attempt, so it holds the last texts seen. The wait needs
            // the total line and a row starting with 120, the lot that is due first.
            await("the rows") { rows = texts(screen); "Total 200 points" in rows && rows.any { it.startsWith("120") } }
        } catch (e: AssertionError) {
            // The failed wait is rethrown with the last rows attached, so a failure shows what the
            // screen held.
            throw AssertionError("the rows shown: $rows", e)
        }

        // the lot that expires next shows with its expiry date; no review points are shown as without expiry
        val shown = texts(screen)
        assertFalse(shown.toString(), shown.contains(breakdown.getString(R.string.no_expiry_date)))
        // The label formatted with an empty argument is its fixed prefix, and removing that prefix
        // leaves the date of the next expiry. single fails unless exactly one such line is shown.
        val firstExpiry = shown.single { it.startsWith(breakdown.getString(R.string.points_that_will_expire_label).format("")) }
            .removePrefix(breakdown.getString(R.string.points_that_will_expire_label).format(""))
        // There must be exactly one limited-time row, and its text must be the limited-time string
        // for that same date.
        assertEquals(shown.toString(), listOf(breakdown.getString(R.string.common_limited_time, firstExpiry)),
            shown.filter { it.startsWith(breakdown.getString(R.string.common_limited_time, "")) })
        // 120 + 80 = 200 points available on the server.
        assertEquals(200, server.state.availablePoints(member))
    }

    private companion object {
        /**
         * The number of milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        const val DAY = 24L * 60 * 60 * 1000
    }
}
