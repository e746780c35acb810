/*
 * Checks that a notice linking to a held spin by its user_roulette_id opens RouletteActivity and
 * that the spin's result is the one prize of its campaign. The test seeds a campaign, the member's
 * spin and the notice in ServerState, taps the notice on MainActivity, then builds the started
 * activity and waits for its view model's review.
 */
package jp.co.vellera.campaign

import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.tapNotice
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouletteLinkTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aNoticesRouletteLinkOpensTheSpinTheMemberHolds() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val now = server.state.now()
        // A single prize makes the draw certain: message "50 points!", 50 points and prize id 1,
        // which the assertions below check.
        server.state.campaigns.add(ServerState.Campaign(8, "Summer roulette", now - 3600_000, now + 3600_000,
            listOf(ServerState.Prize(1, "50 points!", "Thanks for coming", 180f, point = 50)), rouletteId = 80))
        val spin = ServerState.UserRoulette("ur-1", me.id, 8).also { server.state.userRoulettes.add(it) }
        val domain = server.app.getString(R.string.domain)
        // Unlike the campaign link, this query carries only the spin's id, here "ur-1".
        me.notifications.add(ServerState.Notice(301, 2, "You won a spin", 0, now, url = "$domain://rouletteinfo?user_roulette_id=${spin.id}"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapNotice(main, "You won a spin")

        // the link asks the server for the spin, then opens the roulette with it
        await("the roulette") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RouletteActivity::class.java.name, intent.component?.className)
        val roulette = Robolectric.buildActivity(RouletteActivity::class.java, intent).setup().get()
        // The review is filled only after the server's answer, so the test polls until it is
        // non-null.
        await("the spin's result") { roulette.viewModel.review.value != null }
        assertEquals("50 points!", roulette.viewModel.review.value!!.message)
        // Fifty points credited in all means the single prize was granted exactly once.
        assertEquals(50, server.state.sum(me.campaignPoints))
        assertEquals(1, spin.prize?.id)
    }
}
