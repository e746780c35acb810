/*
 * Checks that the gift list for a shop shows only the gifts valid there. It also checks that
 * choosing a gift marks its row and clears the no-gift row.
 */
package jp.co.vellera.synchropay

import com.walletconnect.MyVelleRaGiftForSynchroPayListItem
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftForPaymentListTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun theShopsGiftsAreListedAndTheChosenOneIsMarked() {
        val user = server.signInByMail("gift@example.jp", "secret")
        val expires = System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000
        user.gifts.add(ServerState.Gift(7, 70, "Lunch 500 yen off", 3, "Cafe Brand", setOf("shop-a"), 500, expires))
        // Gift 9 is valid only at shop-b, so it must be absent from shop-a's list.
        user.gifts.add(ServerState.Gift(9, 90, "Elsewhere", 3, "Cafe Brand", setOf("shop-b"), 300, expires))

        val list = MyVelleRaGiftForSynchroPayListViewModel(server.app)
        list.items.observeForever { }
        list.getVelleRaGifts("shop-a")
        // Polls until at least one gift row has been posted; items of other types may appear
        // earlier.
        await("the gifts") { list.items.value.orEmpty().any { it is MyVelleRaGiftForSynchroPayListItem.Item } }
        val gifts = list.items.value!!.filterIsInstance<MyVelleRaGiftForSynchroPayListItem.Item>()
        assertEquals(listOf(7), gifts.map { it.giftItem.id })
        // With no selectedGiftId set, the list starts with the no-gift option checked.
        assertEquals(false, gifts.single().isEnabled)
        assertEquals(true, list.items.value!!.filterIsInstance<MyVelleRaGiftForSynchroPayListItem.UseNoTicket>().single().isChecked)

        // Setting selectedGiftId directly updates items: the chosen gift's row becomes enabled and
        // UseNoTicket becomes unchecked.
        list.selectedGiftId.value = 7
        await("the choice") { list.items.value!!.filterIsInstance<MyVelleRaGiftForSynchroPayListItem.Item>().single().isEnabled }
        assertEquals(false, list.items.value!!.filterIsInstance<MyVelleRaGiftForSynchroPayListItem.UseNoTicket>().single().isChecked)
    }
}
