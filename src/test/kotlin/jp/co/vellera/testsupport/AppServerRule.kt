package jp.co.vellera.testsupport

import android.os.Looper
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
    lateinit var server: AppServer
        private set
    val state: ServerState get() = server.state
    val app: SLApplication get() = RuntimeEnvironment.getApplication() as SLApplication

    override fun before() {
        server = AppServer().start()
    }

    override fun after() {
        server.shutdown()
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
     * account). Returns the member.
     */
    fun signInByMail(email: String, password: String): ServerState.User {
        startApp()
        val user = state.addMember(email, password)
        LoginViewModel(app).loginWithEmail(email, password)
        await("the sign-in") { app.account.u() }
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
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}
