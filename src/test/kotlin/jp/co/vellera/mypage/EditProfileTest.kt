/*
 * Robolectric tests that drive the profile edit screen against the fake server of AppServerRule.
 * The screen is reached either from my page's edit button or from the drawer's settings list. Each
 * test signs in a member through signIn, builds each activity the app would start from the
 * recorded intent, and uses await to poll until asynchronous loads reach the screen. The saved
 * profile is checked on the ServerState.User returned by signIn, so checks made after save read
 * what the server now holds. A second path checks that an empty name raises the validation dialog
 * and leaves the server's profile unchanged.
 */
package jp.co.vellera.mypage

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.walletconnect.ai4
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.settings.SettingsActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule val server = AppServerRule()

    /** A member with a whole profile: name, introduction, birthday, sex, a frequent area and a genre. */
    private fun signIn(): ServerState.User = server.signInByMail("taro@example.jp", "password1") {
        it.name = "Taro"; it.introduction = "Ramen every day"; it.birthday = "1990/04/01"; it.sex = 1
        it.frequentAreaId = 10101; it.genreIds = listOf(1)
    }

    /** The drawer's settings item, then the settings list's profile row: the edit profile screen the app starts. */
    private fun openEditProfile(main: MainActivity): EditProfileActivity {
        main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.nav_settings, 0)
        // nextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be claimed only once.
        val settingsIntent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.recycler_view)
        val title = server.app.getString(R.string.setting_profile_edit)
        await("the settings rows") { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates no row views until it is measured and laid out. The tall
        // 5000-pixel layout leaves room for every settings row, so
        // findViewHolderForAdapterPosition finds a holder for each position instead of null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // single fails the test if no row, or more than one row, contains the profile edit title.
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .single { title in texts(it) }
        row.performClick()
        // peek leaves the intent queued, so this wait can test for it and the next line can still
        // take it.
        await("the edit screen") { shadowOf(settings).peekNextStartedActivity() != null }
        return startEdit(shadowOf(settings).nextStartedActivity)
    }

    /**
     * Checks that the intent targets the edit screen, builds that screen from it, and returns only
     * once the loaded profile has filled the nickname field.
     */
    private fun startEdit(editIntent: Intent): EditProfileActivity {
        assertEquals(EditProfileActivity::class.java.name, editIntent.component?.className)
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, editIntent).setup().get()
        // The nickname is filled asynchronously, and this wait passes only for a member named
        // Taro, as signIn makes.
        await("my profile") { edit.findViewById<EditText>(R.id.nickname).text.toString() == "Taro" }
        return edit
    }

    /**
     * Triggers the complete action of the toolbar's menu, the same path a tap on it takes.
     */
    private fun save(edit: EditProfileActivity) =
        edit.findViewById<Toolbar>(R.id.navigation_header_container).menu.performIdentifierAction(R.id.action_complete, 0)

    @Test
    fun aMemberChangesTheirNameAndIntroduction() {
        val me = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val header = main.findViewById<NavigationView>(R.id.navigation_view)!!.getHeaderView(0)
        // Recomputed on each call, so the waits below see the header's current texts.
        val drawerName = { views(header).filterIsInstance<TextView>().map { it.text.toString() } }
        await("my name in the drawer") { "Taro" in drawerName() }

        // my page (the drawer's name), then its edit button
        main.findViewById<View>(R.id.nav_header_user).performClick()
        // Built from the intent that the click on the drawer's user header started, as the app
        // would build it.
        val myPage = Robolectric.buildActivity(MyPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val myName = myPage.findViewById<TextView>(ai4.u4)
        await("my page") { myName.text.toString() == "Taro" }
        myPage.findViewById<View>(R.id.editProfileButton).performClick()
        // The for-result record keeps the intent, which the end of the test passes back through
        // receiveResult.
        val started = shadowOf(myPage).nextStartedActivityForResult
        val edit = startEdit(started.intent)
        // the profile the server holds
        assertEquals("Ramen every day", edit.findViewById<EditText>(R.id.introduction).text.toString())
        assertEquals("1990/04/01", edit.findViewById<EditText>(R.id.birthday).text.toString())
        assertTrue(edit.findViewById<RadioButton>(R.id.male).isChecked)
        assertEquals("Shibuya", edit.findViewById<TextView>(R.id.frequent_area_selected).text.toString())
        assertEquals("Japanese", edit.findViewById<TextView>(R.id.favorite_genre_selected).text.toString())

        edit.findViewById<EditText>(R.id.nickname).setText("Taro Yamada")
        edit.findViewById<EditText>(R.id.introduction).setText("Ramen and gyoza")
        save(edit)
        // me is the server's record, so its new name shows the save reached the server. The checks
        // that follow show that the fields left alone kept their values.
        await("the profile saved") { me.name == "Taro Yamada" }
        assertEquals("Ramen and gyoza", me.introduction)
        // what was not touched stays
        assertEquals("1990/04/01", me.birthday)
        assertEquals(1, me.sex)
        assertEquals(10101L, me.frequentAreaId)
        assertEquals(listOf(1), me.genreIds)

        // the screen closes with its result, and the drawer shows the new name
        await("the screen to close", 10000) { edit.isFinishing }
        // The edit screen must finish with RESULT_OK and the profile_edit_complete flag set to
        // true; a missing flag reads as false and fails.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertTrue(shadowOf(edit).resultIntent.getBooleanExtra("profile_edit_complete", false))
        await("my new name in the drawer") { "Taro Yamada" in drawerName() }
        // back on my page, which shows the new name
        shadowOf(myPage).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        await("my new name on my page") { myName.text.toString() == "Taro Yamada" }
    }

    @Test
    fun anEmptyNameIsRefused() {
        val me = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val edit = openEditProfile(main)

        // An empty name with a filled introduction, so the expected message below holds only the
        // name error.
        edit.findViewById<EditText>(R.id.nickname).setText("")
        edit.findViewById<EditText>(R.id.introduction).setText("Ramen and gyoza")
        save(edit)
        // The dialog is shown as a DialogFragment tagged dialog; requireDialog throws if the
        // fragment has no dialog yet.
        await("the dialog") { edit.supportFragmentManager.findFragmentByTag("dialog") != null }
        val dialog: Dialog = (edit.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireDialog()
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        // The message lists each problem as a bullet line ending in the platform line separator,
        // so one problem gives a single line.
        assertEquals("・" + server.app.getString(R.string.signup_profile_name_missing) + System.lineSeparator(), message)

        // nothing was sent: the server keeps the profile, and the screen stays
        Thread.sleep(500)
        assertEquals("Taro", me.name)
        assertEquals("Ramen every day", me.introduction)
        assertFalse(edit.isFinishing)
    }
}
