/*
 * Seeds four point lots, one of them already expired, and checks the balance figures that p64
 * exposes after PointBreakdownViewModel has loaded the balance: the available total and the amount
 * and date of the lot that expires first.
 */
package jp.co.vellera.wallet.point

import com.walletconnect.p64
import jp.co.vellera.server.ServerState
import jp.co.vellera.testsupport.AppServerRule
import jp.co.vellera.testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointExpiryTest {
    @get:Rule val server = AppServerRule()

    @Test
    fun theBalanceShowsThePointsThatExpireFirst() {
        val user = server.signInByMail("taro@example.jp", "secret")
        val now = System.currentTimeMillis()
        user.reviewPoints.add(ServerState.Lot(100, now + 10 * DAY))
        user.reviewPoints.add(ServerState.Lot(50, now + 40 * DAY))
        user.returnPoints.add(ServerState.Lot(30, now + 5 * DAY))
        user.returnPoints.add(ServerState.Lot(70, now - DAY)) // expired already: counts nowhere

        PointBreakdownViewModel(server.app).loadBalance()
        val expiry = p64(server.app)
        val seen = ArrayList<Any?>()
        expiry.expireInfo.observeForever { seen.add(it) }
        // This observer keeps availablePoints active while its value is read.
        expiry.availablePoints.observeForever { }
        await("the balance") { expiry.expireInfo.value != null }

        // 100 + 50 review points plus the 30 return points give 180; the expired 70 is left out.
        assertEquals(180, expiry.availablePoints.value)
        // The return lot of 30, due in 5 days, expires before either review lot.
        assertEquals(30, expiry.expireInfo.value!!.first)
        // the second-second precision of the server's date
        assertEquals((now + 5 * DAY) / 1000, expiry.expireInfo.value!!.second.time / 1000)
        assertEquals(100, expiry.totalPointsToBeExpired.also { it.observeForever { } }.value)
    }

    private companion object {
        const val DAY = 24L * 60 * 60 * 1000
    }
}
