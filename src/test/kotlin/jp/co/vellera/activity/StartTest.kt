package jp.co.vellera.activity

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.walletconnect.FeedTopFragment
import jp.co.vellera.R
import jp.co.vellera.activity.startup.SplashActivity
import jp.co.vellera.activity.startup.TutorialActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val server = AppServerRule()

    /** The user has answered the location and notification prompts with yes. */
    private fun grantPermissions() {
        shadowOf(server.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun theProgramStartsAndANewUserGoesOnToTheMainScreen() {
        grantPermissions()
        // as at a process start, the manifest's startup provider starts ProcessLifecycleOwner (the
        // app's start-up runs when the process comes to the foreground)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "jp.co.vellera.androidx-startup")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        // a new user: the splash screen waits for the app's start-up, then opens the tutorial
        val tutorialIntent = nextStarted(splash.get(), "the tutorial")
        assertEquals(TutorialActivity::class.java.name, tutorialIntent.component?.className)
        // start-up must already be complete by the time the splash moves on
        assertTrue(server.app.applicationViewModel.isInitializationCompleted.value == true)
        close(splash)

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, tutorialIntent).setup()
        tutorial.get().findViewById<View>(R.id.continueButton)!!.performClick()
        val mainIntent = nextStarted(tutorial.get(), "the main screen")
        assertEquals(MainActivity::class.java.name, mainIntent.component?.className)
        close(tutorial)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        await("the main screen's first tab") { main.get().supportFragmentManager.fragments.isNotEmpty() }
        assertTrue(main.get().bottomNavigation.isShown)

        // the user leaves the app: the process goes to the background (ProcessLifecycleOwner is
        // process-wide, and the next test's app must not find it still resumed)
        main.pause().stop()
        // ProcessLifecycleOwner posts its pause and stop after a short delay (700 ms), so a second
        // of idle time lets them run before destroy
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.destroy()
    }

    /** The system closes a finished screen. */
    private fun close(screen: ActivityController<out Activity>) {
        // a screen the app did not finish fails here, so each hand-off is shown to close the
        // screen it came from
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

}
