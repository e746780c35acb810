/*
 * Checks that WalletInfoActivity's text view shows the id given to the account.
 */
package jp.co.vellera.settings

import android.widget.TextView
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WalletInfoActivityTest {
    @Test
    fun showsTheSignedInUsersId() {
        val app = RuntimeEnvironment.getApplication() as SLApplication
        app.account.O(42L)
        val activity = Robolectric.buildActivity(WalletInfoActivity::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.wallet_info_text).text.toString()
        // The expected text is "userId:", then the id, then the JVM's line separator; on a system
        // whose separator is a newline, id 42 gives "userId:42" followed by that newline.
        assertEquals("userId:42" + System.getProperty("line.separator"), text)
    }
}
