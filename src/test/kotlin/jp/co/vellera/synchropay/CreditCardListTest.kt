/*
 * Runs the card list and card edit view models against the server. The test lists two cards, moves
 * the default from c1 to c2 and deletes c2. It then checks the list after a refresh.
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
class CreditCardListTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun cardsListAChosenDefaultAndADeletedCardLeaves() {
        val user = server.signInByMail("card@example.jp", "secret")
        user.cards.add(ServerState.Card("c1", "411111******1111", "12/30", "TARO YAMADA", true))
        user.cards.add(ServerState.Card("c2", "550000******0004", "01/29", "TARO YAMADA", false))

        val list = CreditCardListViewModel(server.app)
        // Empty observers keep each LiveData active while the test reads its value.
        list.displayedCards.observeForever { }
        list.getCards()
        await("the cards") { list.displayedCards.value != null }
        assertEquals(listOf("c1", "c2"), list.displayedCards.value!!.map { it.cardId })
        assertEquals("c1", list.displayedCards.value!!.single { it.isDefault }.cardId)

        list.select(list.displayedCards.value!![1])
        // Both the listed default and the server's second card must change before the test moves
        // on.
        await("the new default") { list.displayedCards.value?.singleOrNull { it.isDefault }?.cardId == "c2" && user.cards[1].isDefault }

        val edit = CreditCardEditViewModel(server.app)
        edit.finishEvent.observeForever { }
        edit.selectedCard.value = list.displayedCards.value!![1]
        // The edit view model deletes whichever card was placed in selectedCard, here c2.
        edit.deleteCreditCard()
        await("the deletion") { edit.finishEvent.value != null }

        // refresh() reloads the cards from the server after the deletion.
        list.refresh()
        await("the list without it") { list.displayedCards.value?.size == 1 }
        assertEquals("c1", list.displayedCards.value!!.single().cardId)
        // the one card left becomes the default
        assertEquals(true, list.displayedCards.value!!.single().isDefault)
    }
}
