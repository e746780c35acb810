/*
 * Checks that turning a team's switch on in SportsTeamModeSettingsViewModel updates its row, the
 * server's record and the application's alliance list.
 */
package jp.co.vellera.settings

import com.walletconnect.te5
import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SportsTeamModeSettingsTest {
    @get:Rule val server = AppServerRule()

    /**
     * orEmpty treats a list not yet posted as empty, so the awaits can poll before the first load.
     */
    private fun rows(vm: SportsTeamModeSettingsViewModel) = vm.allianceItems.value.orEmpty().filterIsInstance<te5.a>()

    @Test
    fun switchingATeamOnShowsOnAndAddsItsAlliance() {
        val member = server.signInByMail("fan@example.jp", "password1")
        // the settings screen reads the teams' switches from the server
        SettingsViewModel(server.app).onCreate()
        val vm = SportsTeamModeSettingsViewModel(server.app)
        vm.allianceItems.observeForever { }
        // The server offers two teams, and both are off for a new member.
        await("the teams") { rows(vm).size == 2 }
        val off = server.app.getString(R.string.common_off)
        assertEquals(listOf(off, off), rows(vm).map { it.value })

        vm.setAllianceStatus("hawks", true)
        await("the switch") { rows(vm).firstOrNull { it.title == "Hawks" }?.value == server.app.getString(R.string.common_on) }
        assertEquals(true, member.alliances["hawks"])
        // Beyond the row and the server record, the application-wide alliance list must come to
        // hold an entry whose identifier is hawks.
        await("the alliance") { server.app.applicationViewModel.alliances.value?.any { it.identifier == "hawks" } == true }
    }
}
