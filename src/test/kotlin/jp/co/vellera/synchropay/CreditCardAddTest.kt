package jp.co.vellera.synchropay

import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditCardAddTest {
    @get:Rule val server = AppServerRule()

    private fun addCard(number: String) = CreditCardAddViewModel(server.app).apply {
        onCreate()
        cardNumber.value = number
        cardHolderName.value = "TARO YAMADA"
        expiryDate.value = "12/39"
        securityCode.value = "123"
        onCompleteButtonClicked()
    }

    @Test
    fun aCardIsTokenisedAndSavedAsTheDefault() {
        val member = server.signInByMail("card@example.jp", "password1")
        val vm = addCard("4111 1111 1111 1111")
        await("the saved card") { vm.redirectHtmlEvent.value != null }

        val card = member.cards.single()
        assertEquals("411111******1111", card.number)
        assertEquals("12/39", card.expire)
        assertEquals("TARO YAMADA", card.holderName)
        assertTrue(card.isDefault)
    }

    @Test
    fun aNumberThatFailsTheCheckIsNotSaved() {
        val member = server.signInByMail("card@example.jp", "password1")
        val vm = addCard("4111 1111 1111 1112")
        await("the error") { vm.errorEvent.value != null }
        assertEquals(0, member.cards.size)
    }
}
