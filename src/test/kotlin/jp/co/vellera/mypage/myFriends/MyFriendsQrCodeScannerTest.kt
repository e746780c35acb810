/*
 * Robolectric test that goes from the drawer's friends item to the QR code scanner, feeds the
 * scanner a decoded code without a camera, and follows the member the code names. The scanner's
 * BarcodeView keeps its callback in a private field, which the test reads by reflection and calls
 * with a built BarcodeResult. The user link in that code is assembled from the same string
 * resources the app reads. Each step takes the next started intent through nextStarted and builds
 * that activity itself.
 */
package jp.co.vellera.mypage.myFriends

import android.Manifest
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.walletconnect.MyFriendsFollowFragment
import com.walletconnect.ai4
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFriendsQrCodeScannerTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aMemberScansAFriendsCodeAndFollowsThemOnTheirPage() {
        // Permissions are granted before any activity starts, so no permission request interrupts
        // the screens.
        shadowOf(server.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        val me = server.signInByMail("scan@example.jp", "password1")
        // A second member to be scanned; her id goes into the code and is then expected in the
        // signed-in member's following set.
        val hanako = server.state.addMember("hanako@example.jp", "password1").also { it.name = "Hanako" }

        // the drawer's friends item, then the QR code row of the follow tab
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.nav_friends, 0)
        val friendsIntent = nextStarted(main, "my friends")
        assertEquals(MyFriendsActivity::class.java.name, friendsIntent.component?.className)
        val friends = Robolectric.buildActivity(MyFriendsActivity::class.java, friendsIntent).setup().get()
        var follows: MyFriendsFollowFragment? = null
        // On the first polls the fragment may not be attached or its view not yet created, so
        // firstOrNull and the view check keep the wait going instead of failing.
        await("the follow tab") { follows = friends.supportFragmentManager.fragments.filterIsInstance<MyFriendsFollowFragment>().firstOrNull(); follows?.view != null }
        follows!!.binding.S.performClick()
        val scannerIntent = nextStarted(friends, "the scanner")
        assertEquals(MyFriendsQrCodeScannerActivity::class.java.name, scannerIntent.component?.className)

        // the scanner: the camera's view, and the member's own code to show
        val scanner = Robolectric.buildActivity(MyFriendsQrCodeScannerActivity::class.java, scannerIntent).setup().get()
        assertNotNull(scanner.binding.c.drawable)

        // the camera reads the code that Hanako's scanner screen shows (her user link)
        val code = "%s://%s?%s=%d".format(scanner.getString(R.string.domain), scanner.getString(R.string.deeplink_user),
            scanner.getString(R.string.query_user_id), hanako.id)
        // Reading the callback the scanner registered lets the test hand it a result as if the
        // camera had decoded one; this line depends on the library's private field name callback.
        val reader = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
            .get(scanner.barcodeScannerView.barcodeView) as BarcodeCallback
        // The zxing Result carries only the text and the QR format; its raw bytes and result
        // points are null, and so is the BarcodeResult's source image.
        reader.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))

        // her page, as the server holds it: the member follows her
        val pageIntent = nextStarted(scanner, "her page")
        assertEquals(MyPageActivity::class.java.name, pageIntent.component?.className)
        // The scanner finishes itself once it has started the page.
        assertTrue(scanner.isFinishing)
        val page = Robolectric.buildActivity(MyPageActivity::class.java, pageIntent).setup().get()
        await("her profile") { page.findViewById<TextView>(ai4.u4).text.toString() == "Hanako" }
        // Searched through the whole window's view tree.
        val follow = page.window.decorView.findViewById<TextView>(ai4.G0)
        assertEquals("Follow", follow.text.toString())
        follow.performClick()
        // The label changes only after the follow completes, and the last line checks that the
        // server recorded it.
        await("the follow") { follow.text.toString() == "Following" }
        assertTrue(hanako.id in me.following)
    }
}
