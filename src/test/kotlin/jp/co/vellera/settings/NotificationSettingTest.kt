/*
 * Checks that switching the popup toggle off in NotificationSettingViewModel is saved on the
 * server: a second, fresh view model reads it back as off. popupSwitch returns null until the
 * settings load, or when there is not exactly one Toggle.
 */
package jp.co.vellera.settings

import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationSettingTest {
    @get:Rule val server = AppServerRule()

    private fun popupSwitch(vm: NotificationSettingViewModel) =
        vm.getSettings().value?.filterIsInstance<NotificationItem.Toggle>()?.singleOrNull()?.checked

    @Test
    fun switchingThePopupOffIsKept() {
        server.signInByMail("note@example.jp", "secret")
        val vm = NotificationSettingViewModel(server.app)
        vm.onCreate()
        await("the settings") { popupSwitch(vm) != null }
        // A new member's popup toggle starts on.
        assertEquals(true, popupSwitch(vm))

        // Passing false switches the popup off; the wait ends once the view model's settings show
        // it off.
        vm.updateUserSetting2(false)
        await("the update") { popupSwitch(vm) == false }

        // a new screen reads it back from the server
        val again = NotificationSettingViewModel(server.app)
        again.onCreate()
        await("the settings again") { popupSwitch(again) != null }
        assertEquals(false, popupSwitch(again))
    }
}
