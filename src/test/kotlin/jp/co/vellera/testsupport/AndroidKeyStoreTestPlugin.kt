package jp.co.vellera.testsupport

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test support: Robolectric calls this before it sets up each test's application (it is named in
 * src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin),
 * so the app's encrypted preferences (the session in com.walletconnect.c6) find an
 * "AndroidKeyStore" in every Robolectric test, with no base class or test application.
 */
class AndroidKeyStoreTestPlugin : TestEnvironmentLifecyclePlugin {
    /**
     * Runs before every test's application; install() returns early when this provider is already
     * in place.
     */
    override fun onSetupApplicationState() = SoftwareAndroidKeyStore.install()
}
