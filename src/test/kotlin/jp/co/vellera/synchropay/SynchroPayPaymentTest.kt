package jp.co.vellera.synchropay

import com.walletconnect.SynchroPayScanPaymentParameter
import com.walletconnect.vv5
import jp.co.vellera.R
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SynchroPayPaymentTest {
    @get:Rule val server = AppServerRule()

    private lateinit var member: ServerState.User

    private fun signInWithCardPointsAndGift() {
        member = server.signInByMail("payer@example.jp", "password1")
        member.cards.add(ServerState.Card("c1", "411111******1111", "12/30", "TARO", true))
        member.reviewPoints.add(ServerState.Lot(300, System.currentTimeMillis() + 30 * DAY))
        member.gifts.add(ServerState.Gift(5, 50, "200 yen off", 1, "Brand", setOf("shop-a"), 200, System.currentTimeMillis() + 30 * DAY))
    }

    /** Reads the shop's QR code as the scanner screen does, and returns the payment token's parameter. */
    private fun readQr(shopKey: String): SynchroPayScanPaymentParameter {
        val scanner = SynchroPayQrCodeScannerViewModel(server.app)
        scanner.onQrRead(shopKey)
        await("the payment token") { scanner.paymentToken.value != null }
        return scanner.paymentToken.value!!.getContentIfNotHandled()!!
    }

    private fun confirm(p: SynchroPayScanPaymentParameter, total: Int, point: Int, giftDiscount: Int, giftId: Int) =
        SynchroPayPaymentConfirmViewModel(server.app).apply {
            parameter = vv5(p.shopKey, p.shopName, p.shopLogo, p.token, p.tokenExpirationTimestamp, total, point, giftDiscount, giftId,
                total - point - giftDiscount)
            onCreate()
            onConfirmPaymentClicked()
        }

    @Test
    fun payingWithPointsAndAGiftShowsInTheHistory() {
        signInWithCardPointsAndGift()
        val token = readQr("shop-a")
        assertEquals("Shop A", token.shopName)

        val confirm = confirm(token, total = 1500, point = 100, giftDiscount = 200, giftId = 5)
        await("the payment") { confirm.responseEvent.value != null }
        val paid = confirm.responseEvent.value!!.getContentIfNotHandled()!!
        assertEquals(1500, paid.totalAmount)

        val history = PaymentHistoryViewModel(server.app)
        history.onCreate()
        await("the history") { history.paymentHistory.value?.isNotEmpty() == true }
        val row = history.paymentHistory.value!!.single()
        assertEquals(paid.paymentId, row.paymentId)
        assertEquals(1500, row.paymentTotalAmount)
        // 1 point per 100 yen of the 1200 paid by card, planned for later
        assertEquals("12", row.pointAmount)
        // the points and the gift are spent
        assertEquals(200, server.state.availablePoints(member))
        assertTrue(member.gifts.single().used)
    }

    @Test
    fun moreThanTheHeldPointsIsRefused() {
        signInWithCardPointsAndGift()
        val confirm = confirm(readQr("shop-a"), total = 1500, point = 400, giftDiscount = 0, giftId = 0)
        await("the refusal") { confirm.cardErrorEvent.value != null }
        assertEquals(server.app.getString(R.string.common_insufficient_point), confirm.cardErrorEvent.value!!.getContentIfNotHandled())
        assertEquals(300, server.state.availablePoints(member))
        assertFalse(member.payments.isNotEmpty())
    }

    @Test
    fun aTokenIsGoodForOnePayment() {
        signInWithCardPointsAndGift()
        val token = readQr("shop-a")
        val first = confirm(token, total = 500, point = 0, giftDiscount = 0, giftId = 0)
        await("the payment") { first.responseEvent.value != null }
        val again = confirm(token, total = 500, point = 0, giftDiscount = 0, giftId = 0)
        await("the refusal") { again.expiredEvent.value != null }
        assertEquals(server.app.getString(R.string.payment_token_expired), again.expiredEvent.value!!.getContentIfNotHandled())
        assertEquals(1, member.payments.size)
    }

    private companion object {
        const val DAY = 24L * 60 * 60 * 1000
    }
}
