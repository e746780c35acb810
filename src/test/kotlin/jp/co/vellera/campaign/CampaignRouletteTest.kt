package jp.co.vellera.campaign

import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.tapNotice
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CampaignRouletteTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aNoticesCampaignRouletteLinkOpensTheWheelAndTheSpinShowsThePrize() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val now = server.state.now()
        // The campaign runs from an hour before to an hour after the server's clock, so it is
        // current when the link is read; 90 and 91 are the roulette and prize ids the notice's
        // link repeats.
        server.state.campaigns.add(ServerState.Campaign(9, "Autumn roulette", now - 3600_000, now + 3600_000,
            listOf(ServerState.Prize(1, "30 points!", "Lucky you", 90f, point = 30), ServerState.Prize(2, "Try again", "", 270f)),
            rouletteId = 90, prizeId = 91))
        // The reference is kept so the test can read the prize the server later records on this
        // spin.
        val spin = ServerState.UserRoulette("ur-9", me.id, 9).also { server.state.userRoulettes.add(it) }
        val domain = server.app.getString(R.string.domain)
        // The link's scheme is the app's own domain string, and its query names campaign 9,
        // roulette 90 and prize 91 exactly as seeded above.
        me.notifications.add(ServerState.Notice(401, 2, "Spin the autumn roulette", 0, now,
            url = "$domain://rouletteinfo?campaign_id=9&roulette_id=90&prize_id=91&prize_index=0"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapNotice(main, "Spin the autumn roulette")

        // the link reads the roulette from the shop CRM and opens its wheel
        await("the roulette") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CampaignRouletteActivity::class.java.name, intent.component?.className)
        val roulette = Robolectric.buildActivity(CampaignRouletteActivity::class.java, intent).setup().get()
        val button = roulette.binding.a
        // The start label shows only once the wheel has loaded; tapping earlier would not spin.
        await("the wheel loaded") { button.text.toString() == roulette.getString(R.string.roulette_start) }

        // tap to spin, tap to stop: the server draws the prize, the wheel stops at it and the prize shows
        button.performClick()
        await("spinning") { button.text.toString() == roulette.getString(R.string.roulette_stop) }
        button.performClick()
        // Both must hold: the server has set a prize on the spin and the button is disabled.
        await("the prize drawn") { spin.prize != null && !button.isEnabled }
        // Asking the animation for its state five seconds ahead brings it to its end at once,
        // without waiting in real time.
        roulette.binding.g.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis() + 5000, Transformation())
        await("the prize's popup") {
            // Either prize may be drawn, so the expected text comes from spin.prize and not from a
            // fixed string.
            roulette.supportFragmentManager.findFragmentByTag("common_popup")?.view?.let { texts(it).contains(spin.prize!!.message) } == true
        }
        assertEquals(spin.prize!!.point, server.state.sum(me.campaignPoints))
    }
}
