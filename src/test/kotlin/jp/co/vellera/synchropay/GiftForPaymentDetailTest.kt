/*
 * Checks what MyVelleRaGiftForSynchroPayDetailViewModel shows for a gift id: the details of a held
 * gift, or an error for a gift already used.
 */
package jp.co.vellera.synchropay

import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftForPaymentDetailTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun aHeldGiftShowsItsDiscountAndShops() {
        val user = server.signInByMail("gift@example.jp", "secret")
        // Seven days ahead; 7L keeps the arithmetic in Long, and 7 × 86,400,000 = 604,800,000 ms.
        val expires = System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000
        user.gifts.add(ServerState.Gift(7, 70, "Lunch 500 yen off", 3, "Cafe Brand", setOf("shop-a", "shop-b"), 500, expires))

        val detail = MyVelleRaGiftForSynchroPayDetailViewModel(server.app)
        detail.setSelectedItemId(7)
        await("the gift") { detail.detailResult.value != null }
        with(detail.detailResult.value!!) {
            assertEquals("Lunch 500 yen off", name)
            assertEquals(500, discountAmount)
            assertEquals("Cafe Brand", brandName)
            // The gift's two shop keys are joined with a comma and a space.
            assertEquals("shop-a, shop-b", validShops)
        }
    }

    @Test
    fun aGiftUsedAlreadyIsAnError() {
        val user = server.signInByMail("gift@example.jp", "secret")
        user.gifts.add(ServerState.Gift(8, 80, "Used", 3, "Cafe Brand", setOf("shop-a"), 300, System.currentTimeMillis() + 100000, used = true))

        val detail = MyVelleRaGiftForSynchroPayDetailViewModel(server.app)
        detail.setSelectedItemId(8)
        await("the error") { detail.errorMessage.value != null }
        // detailResult is checked only after the error has arrived, so a result posted alongside
        // the error would fail the test.
        assertEquals(null, detail.detailResult.value)
    }
}
