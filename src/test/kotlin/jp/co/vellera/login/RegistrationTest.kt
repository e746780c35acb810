/*
 * Robolectric tests of registration. In the first test, a new member signs up by mail from the
 * drawer, picks a frequent area and three genres, and the server state then holds all of them. In
 * the second, a signed-in member with an unfinished registration is sent to the resume screen and
 * leaves its area step with back. Screens that RegisterActivity starts for a result are driven
 * through forResult, which builds each one, lets the test act on it, waits for it to finish and
 * hands its result back. The lists are measured and laid out by hand, so their rows exist for the
 * text searches.
 */
package jp.co.vellera.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.walletconnect.SelectFrequentAreasFragment
import com.walletconnect.ai4
import com.walletconnect.gp4
import com.walletconnect.ya5
import java.util.Locale
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import jp.co.vellera.testsupport.texts
import jp.co.vellera.testsupport.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @get:Rule val server = AppServerRule()

    /**
     * Captured when the test class is built, before a test changes the default.
     */
    private val locale = Locale.getDefault()

    /**
     * Locale.setDefault is JVM-wide, so restoring it keeps the Japanese default from reaching
     * later tests.
     */
    @After fun restoreLocale() = Locale.setDefault(locale)

    /** The screen that [from] started for a result, built and worked by [act], its result handed back. */
    private fun <T : Activity> forResult(from: Activity, type: Class<T>, act: (T) -> Unit) {
        // Takes the next queued start-for-result, so calls must follow the order in which the
        // screens were started.
        val started = shadowOf(from).nextStartedActivityForResult
        // Fails early if a different screen was started.
        assertEquals(type.name, started.intent.component?.className)
        val screen = Robolectric.buildActivity(type, started.intent).setup().get()
        act(screen)
        await("${type.simpleName} to close") { screen.isFinishing }
        // Delivers the finished screen's result code and intent to the onActivityResult of from,
        // as the system would.
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun aNewMemberSignsUpByMailPicksAnAreaAndFavouriteGenres() {
        Locale.setDefault(Locale.JAPAN) // the area step starts at the phone's country
        server.startApp()
        // the drawer's "Log in" opens registration
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigation_view)!!.getHeaderView(0).findViewById<View>(R.id.nav_header_login).performClick()
        // The login tap starts RegisterActivity with a plain start, not for a result.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, intent.component?.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()

        // register, by mail: the terms, then the mail address and password
        register.findViewById<View>(R.id.register_button).performClick()
        // The mail choice appears only after the register button is pressed.
        await("the sign-up choices") { register.findViewById<View>(R.id.mail_button) != null }
        register.findViewById<View>(R.id.mail_button).performClick()
        // The terms come first, then the mail sign-up, and forResult takes them in that order.
        forResult(register, TermsOfServiceActivity2::class.java) { it.findViewById<View>(R.id.agree_button).performClick() }
        forResult(register, MailSignUpActivity::class.java) {
            it.findViewById<EditText>(ai4.o1).setText("new@example.jp")
            it.findViewById<EditText>(ai4.W1).setText("password1")
            it.findViewById<EditText>(ai4.U1).setText("password1")
            // The toolbar's next item sends the sign-up.
            it.findViewById<Toolbar>(ai4.Y0).menu.performIdentifierAction(R.id.action_next, 0)
        }
        // The !! fails the test if the server made no member for the address.
        val me = server.state.memberByEmail("new@example.jp")!!

        // the frequent area: Tokyo, then Shibuya
        val areas = { register.findViewById<RecyclerView>(R.id.area_list) }
        for (name in listOf("Tokyo", "Shibuya")) {
            // Measuring and laying out at 1080 by 5000 makes the list bind its rows; without it,
            // no row text would be found.
            await("$name in the list") { areas()?.let { list -> list.measure(0, 0); list.layout(0, 0, 1080, 5000); name in texts(list) } == true }
            // The first clickable view holding the name is taken as the area row.
            views(areas()).first { it.isClickable && name in texts(it) }.performClick()
        }
        // Waits for the server to store the chosen area on the member.
        await("the area saved") { me.frequentAreaId == 10101L }

        // three favourite genres, then complete
        await("the genres") { register.supportFragmentManager.fragments.any { it is ya5 } && (register.findViewById<GridView>(R.id.genre_grid)?.adapter?.count ?: 0) > 0 }
        val grid = register.findViewById<GridView>(R.id.genre_grid)
        // Laid out by hand for the same reason as the area list.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 5000)
        // single() fails if a genre name matches no cell or more than one.
        for (name in listOf("Japanese", "Chinese", "Cafe")) views(grid).filterIsInstance<TextView>().single { it.text == name }.performClick()
        // The complete item is in the genre fragment's own toolbar, not the activity's.
        val toolbar = register.supportFragmentManager.fragments.filterIsInstance<ya5>().single().requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.action_complete, 0)

        // the server keeps them and the registration is finished; the last step is shown
        await("the last step") { register.supportFragmentManager.fragments.any { it is gp4 && it.isResumed } }
        assertEquals(listOf(1, 3, 4), me.genreIds)
        assertTrue(me.registrationComplete)
        assertEquals(10101L, me.frequentAreaId)
        assertTrue(register.findViewById<View>(R.id.edit_profile_button).isShown)
    }

    @Test
    fun aMemberWhoLeftTheRegistrationCanLeaveItsAreaStepWithBack() {
        // The lambda marks the member's registration as unfinished before any screen starts.
        server.signInByMail("taro@example.jp", "password1") { it.registrationComplete = false }
        // the main screen finds the registration unfinished and opens its resume screen, at the area step
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Built from the intent MainActivity queued for RegisterResumeActivity.
        val resume = Robolectric.buildActivity(RegisterResumeActivity::class.java, nextStarted(main, RegisterResumeActivity::class.java)).setup().get()
        await("the area step") { resume.supportFragmentManager.fragments.any { it is SelectFrequentAreasFragment && it.isResumed } }

        // no area chosen: back leaves the step
        resume.onBackPressedDispatcher.onBackPressed()
        // none() passes once the area fragment has been removed.
        await("the step closed") { resume.supportFragmentManager.fragments.none { it is SelectFrequentAreasFragment } }
    }
}
