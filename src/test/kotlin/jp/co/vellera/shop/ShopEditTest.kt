package jp.co.vellera.shop

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import jp.co.vellera.R
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopEditTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aMemberTellsWhatIsWrongInAShopsInformation() {
        val me = server.signInByMail("taro@example.jp", "password1")
        val shop = server.state.shops.getValue("shop-b")

        // the screen as the shop detail's edit button opens it
        val intent = Intent(server.app, ShopEditActivity::class.java).putExtra("shopId", shop.id)
        val edit = Robolectric.buildActivity(ShopEditActivity::class.java, intent).setup().get()
        edit.findViewById<CheckBox>(R.id.shop_edit_tel).performClick()
        edit.findViewById<CheckBox>(R.id.shop_edit_open_hours).performClick()
        edit.findViewById<EditText>(R.id.shop_edit_comment).setText("Opens at 11 now")
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        await("the suggestion sent") { edit.isFinishing }
        assertEquals(server.app.getString(R.string.shop_edit_sent), ShadowToast.getTextOfLatestToast())

        val sent = server.state.shopEdits.single()
        assertEquals(shop.key, sent.shopKey)
        assertEquals(me.id, sent.userId)
        assertEquals(listOf("tel", "open_hours"), sent.items)
        assertEquals("Opens at 11 now", sent.comment)
    }
}
