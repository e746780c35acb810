/*
 * Drives SettingsViewModel under Robolectric against the AppServerRule server. It checks which
 * menu rows members and guests see, and what tapping the password and logout rows does. Each test
 * sets the application's login flag before it builds the view model. menuTitles then makes
 * menuItems active and drains the main looper, so the row list exists before anything reads it.
 * Rows are found by comparing their titles with string resources and are tapped through onClick.
 * Outcomes are read from the latest toast, the account and the login flag.
 */
package jp.co.vellera.settings

import android.os.Looper
import com.walletconnect.oh0
import com.walletconnect.te5
import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.utils.SLApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    @get:Rule val server = AppServerRule()

    /**
     * A getter, so each use reads the application Robolectric currently holds.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SLApplication

    /**
     * Returns the titles of te5.a rows only. The empty observer keeps menuItems active, and a
     * LiveData derived from others computes nothing without one; it is never removed. The !! fails
     * the test if no list has been posted once the looper is idle.
     */
    private fun menuTitles(viewModel: SettingsViewModel): List<String> {
        viewModel.menuItems.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.menuItems.value!!.filterIsInstance<te5.a>().map { it.title }
    }

    @Test
    fun passwordRowTellsAnSnsMemberThatNoPasswordIsSet() {
        app.account.O(7L)
        app.account.K("token")
        app.account.I(oh0.l0.FACEBOOK.c())
        app.applicationViewModel.isLoginLiveData.value = true
        val viewModel = SettingsViewModel(app)
        // Called only for its side effect: the row list must be loaded before a row can be tapped.
        menuTitles(viewModel)

        viewModel.menuItems.value!!.filterIsInstance<te5.a>()
            .first { it.title == app.getString(R.string.setting_password) }
            .onClick()

        assertEquals(
            app.getString(R.string.user_has_not_registered_with_email_and_password),
            ShadowToast.getTextOfLatestToast()
        )
    }

    @Test
    fun memberSeesAccountRowsAndLogout() {
        app.applicationViewModel.isLoginLiveData.value = true
        val titles = menuTitles(SettingsViewModel(app))
        assertTrue(titles.contains(app.getString(R.string.setting_profile_edit)))
        assertTrue(titles.contains(app.getString(R.string.setting_logout)))
    }

    @Test
    fun logoutRowSignsTheMemberOut() {
        server.signInByMail("member@example.com", "secret-pass")
        app.applicationViewModel.isLoginLiveData.value = true
        val viewModel = SettingsViewModel(app)
        menuTitles(viewModel)

        viewModel.menuItems.value!!.filterIsInstance<te5.a>()
            .first { it.title == app.getString(R.string.setting_logout) }
            .onClick()
        // The logout completes against the server asynchronously, so the test polls until
        // logoutCompleteEvent has a value before checking the account and the flag.
        await("the logout") { viewModel.logoutCompleteEvent.value != null }

        assertFalse(app.account.u())
        assertEquals(false, app.applicationViewModel.isLoginLiveData.value)
    }

    @Test
    fun guestSeesNoAccountRowsNorLogout() {
        app.applicationViewModel.isLoginLiveData.value = false
        val titles = menuTitles(SettingsViewModel(app))
        assertFalse(titles.contains(app.getString(R.string.setting_profile_edit)))
        assertFalse(titles.contains(app.getString(R.string.setting_logout)))
        // A guest's list ends with the account-deletion request row.
        assertEquals(app.getString(R.string.account_delete_request), titles.last())
    }
}
