/*
 * Checks the wallet info file kept per user id in the app's files directory: a saved passcode
 * comes back from the file alone, the saved bytes hide the passcode's text, and a file that is not
 * a serialized object loads as null.
 */
package jp.co.vellera.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WalletInfoStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedPasscodeIsReadBackAfterReset() {
        WalletInfo.reset(context, 42)
        WalletInfo.getInstance(context, 42).apply {
            setUserId(42)
            setPasscode("1234")
            save(context, 42)
        }
        // reset drops the cached instance only with the file; keep the file and read it again
        val file = File(context.filesDir, "42_wallet_info")
        val saved = file.readBytes()
        WalletInfo.reset(context, 42)
        file.writeBytes(saved)

        // getInstance finds no cached instance here, so the passcode can only come from the
        // restored file.
        assertEquals("1234", WalletInfo.getInstance(context, 42).passcode)
    }

    @Test
    fun theFileHoldsNoPlainText() {
        WalletInfo.reset(context, 7)
        WalletInfo.getInstance(context, 7).apply {
            setPasscode("passcode-in-clear")
            save(context, 7)
        }
        val bytes = File(context.filesDir, "7_wallet_info").readBytes()

        // ISO-8859-1 turns each byte into one char, so any run of the passcode's ASCII bytes would
        // be found.
        assertFalse(String(bytes, Charsets.ISO_8859_1).contains("passcode-in-clear"))
    }

    @Test
    fun anUnreadableFileGivesNoObject() {
        context.openFileOutput("broken", 0).use { it.write(byteArrayOf(12, 1, 2, 3)) }

        assertNull(FileUtils.loadSerializable(context, "broken"))
    }
}
