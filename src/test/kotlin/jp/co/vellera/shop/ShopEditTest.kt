/*
 * Walks a signed-in member from a notification to a shop's detail, then through wanting the shop,
 * then to sending a correction of its information. Each step checks both the screens and the
 * in-memory server state. Robolectric builds each next screen from the intent its parent started,
 * so the steps must run in this order. The notice's link carries shop.id, while the server's
 * records refer to the shop by shop.key.
 */
package jp.co.vellera.shop

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import jp.co.vellera.R
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import jp.co.vellera.testsupport.tapNotice
import jp.co.vellera.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopEditTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aMemberWantsAShopFromItsDetailAndTellsWhatIsWrongInItsInformation() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val shop = server.state.shops.getValue("shop-b")
        val domain = server.app.getString(R.string.domain)
        // The link's scheme is the app's domain string, so tapping the notice routes inside the
        // app to the detail of this shop's id.
        me.notifications.add(ServerState.Notice(101, 2, "Shop B has moved", 0, server.state.now(), url = "$domain://shop?shop_id=${shop.id}"))

        // the notice's shop link opens the shop's detail
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapNotice(main, "Shop B has moved")
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        await("Shop B's detail") { "Shop B" in texts(detail.window.decorView) }

        // the want button: the member's want, on the screen and on the server
        detail.findViewById<View>(R.id.wantButton).performClick()
        // The count is read from the screen; "1" is this member's single want.
        await("the want") { detail.findViewById<TextView>(R.id.wantCount).text.toString() == "1" }
        assertEquals(setOf(shop.key), me.wantShops)

        // the edit button: the items ticked and a comment, sent
        detail.findViewById<View>(R.id.editShopButton).performClick()
        val edit = Robolectric.buildActivity(ShopEditActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        edit.findViewById<CheckBox>(R.id.shop_edit_tel).performClick()
        edit.findViewById<CheckBox>(R.id.shop_edit_open_hours).performClick()
        edit.findViewById<EditText>(R.id.shop_edit_comment).setText("Opens at 11 now")
        // The send action is fired through the toolbar's menu by item id, as a tap on it would be.
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        await("the suggestion sent") { edit.isFinishing }
        assertEquals(server.app.getString(R.string.shop_edit_sent), ShadowToast.getTextOfLatestToast())

        // single() also checks that exactly one suggestion reached the server.
        val sent = server.state.shopEdits.single()
        assertEquals(shop.key, sent.shopKey)
        assertEquals(me.id, sent.userId)
        // Both ticked boxes must arrive, with the telephone item first.
        assertEquals(listOf("tel", "open_hours"), sent.items)
        assertEquals("Opens at 11 now", sent.comment)
    }
}
