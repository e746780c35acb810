package jp.co.vellera.testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import jp.co.vellera.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import com.walletconnect.NotificationFragment
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import java.net.BindException
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import com.walletconnect.GuestIdTokenRefreshUtil
import jp.co.vellera.server.AppServer
import jp.co.vellera.server.ServerState
import jp.co.vellera.login.LoginViewModel
import jp.co.vellera.utils.SLApplication
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test support: starts the server stand-in (stubs/jp/co/vellera/server) on its loopback ports for one
 * test, with a fresh state, and stops it after. `app` is the test's SLApplication.
 *
 *     @get:Rule val server = AppServerRule()
 *     server.startApp()                       // the app's start: guest user and its ID token
 *     server.signInByMail("a@b.jp", "pw")     // a member, signed in through the app's login API
 */
class AppServerRule : ExternalResource() {
    /**
     * Set in before(); ExternalResource calls after() only when before() returned.
     */
    lateinit var server: AppServer
        private set
    val state: ServerState get() = server.state
    /**
     * RuntimeEnvironment gives each test a new application, so this is read anew each time.
     */
    val app: SLApplication get() = RuntimeEnvironment.getApplication() as SLApplication

    /**
     * Held from before() to after(), so no other JVM using the same lock file runs a test
     * meanwhile.
     */
    private var portsLock: FileLock? = null

    /**
     * Several test runs may share this machine (each in its own JVM) and the server's ports: a lock
     * file takes the ports for one test at a time, and a port still held elsewhere is waited for.
     */
    override fun before() {
        // The lock file is in java.io.tmpdir, which test JVMs on this machine share.
        val channel = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "vellera-app-server.lock"),
            StandardOpenOption.CREATE, StandardOpenOption.WRITE)
        // Blocks until another JVM releases the lock. A FileLock is held by the whole JVM, so it
        // does not order tests within one JVM.
        portsLock = channel.lock()
        // Retries a BindException every 200 ms for up to 120,000 ms (two minutes), then rethrows
        // it.
        val end = System.currentTimeMillis() + 120000
        while (true) {
            try {
                server = AppServer().start()
                // Both statics are cleared only once this test's server is up.
                forgetGuestToken()
                forgetViewModelFactory()
                return
            } catch (e: BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    /**
     * Each test is a new process of the app: the guest ID token that GuestIdTokenRefreshUtil keeps
     * for 30 seconds in a static field came from the server of an earlier test.
     */
    private fun forgetGuestToken() {
        // A static field, so the target of set is null.
        GuestIdTokenRefreshUtil::class.java.getDeclaredField("cachedToken").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Each test's app is a new SLApplication, but androidx's default view-model factory is a static
     * that keeps the first Application it was given: the view models of `by viewModels()` would
     * otherwise get an earlier test's app (and post its LiveData there).
     */
    private fun forgetViewModelFactory() {
        // Reflection on androidx's private field name "_instance"; a rename there makes this throw
        // NoSuchFieldException.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    override fun after() {
        server.shutdown()
        // The lock is released before its channel is closed; nulling it makes a second after() do
        // nothing.
        portsLock?.let { it.release(); it.channel().close() }
        portsLock = null
    }

    /**
     * Runs the app's start-up (ApplicationViewModel.initialize, as when the app comes to the
     * foreground): it makes the guest user and stores its uuid and ID token in the account.
     */
    fun startApp() {
        app.applicationViewModel.retryInitialization()
        await("app initialisation") { app.applicationViewModel.isInitializationCompleted.value == true }
    }

    /**
     * Adds a member to the server and signs in by mail through the app's login (LoginViewModel:
     * nonce, the HMAC of nonce + client nonce + PBKDF2 hash, /auth/login, the session saved in the
     * account). Returns the member; [before] sets up what the server holds for the member before the sign-in.
     */
    fun signInByMail(email: String, password: String, before: (ServerState.User) -> Unit = {}): ServerState.User {
        startApp()
        // before runs on the new member before the sign-in, so the login sees its state.
        val user = state.addMember(email, password).also(before)
        LoginViewModel(app).loginWithEmail(email, password)
        // The ID token is stored last, so its presence means the whole sign-in finished.
        await("the sign-in") { app.account.u() && app.account.idToken() != null } // the ID token is stored last
        return user
    }
}

/**
 * Runs the main looper's tasks until [done] is true (work of other threads posts back to it), or
 * fails after [timeoutMs].
 */
fun await(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs the main looper's tasks before each check; work of other threads posts there
        // between polls.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** The texts of the shown views under [view]. */
fun texts(view: View): List<String> = when {
    // A hidden view gives no texts, even for TextViews under it.
    !view.isShown -> emptyList()
    // Buttons and EditTexts are TextViews, so their labels and input count.
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** [view] and every view under it. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** Opens [main]'s notice tab and taps the notice titled [title] (the first row), as a member does. */
fun tapNotice(main: MainActivity, title: String) {
    main.bottomNavigation.selectedItemId = R.id.navigation_notice
    // The notice fragment is a child fragment of a top-level fragment.
    fun notices() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NotificationFragment>()
    await("the notice") { notices().any { f -> f.view?.let { title in texts(it) } == true } }
    // Row 0 is tapped, so the titled notice must be the first row.
    views(notices().single().requireView()).filterIsInstance<RecyclerView>().single().getChildAt(0).performClick()
}

/** The activity that [from] starts next, once it has started one ([what] names it for the time-out). */
fun nextStarted(from: Activity, what: String): Intent {
    var started: Intent? = null
    await(what) { started = shadowOf(from).nextStartedActivity; started != null }
    return started!!
}

/** The activity that [from] starts next, which must be [screen]. */
fun nextStarted(from: Activity, screen: Class<out Activity>): Intent =
    nextStarted(from, screen.simpleName).also { assertEquals(screen.name, it.component?.className) }

/** The drawer's settings, then the settings row [title]: the screen that it starts. */
fun openFromSettings(title: String): Activity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.nav_settings, 0)
    val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    val list = settings.findViewById<RecyclerView>(R.id.recycler_view)
    await("the settings rows") { (list.adapter?.itemCount ?: 0) > 0 }
    // measure(0, 0) is UNSPECIFIED; the layout at 1080 × 5000 px binds every row, so
    // findViewHolderForAdapterPosition finds them.
    list.measure(0, 0)
    list.layout(0, 0, 1080, 5000)
    (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        .single { title in texts(it) }.performClick()
    val intent = nextStarted(settings, "the next screen")
    // The class comes from a name, so the cast cannot be checked.
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}
