/*
 * Wraps two POST endpoints under /synchro_pay: one trades a shop key for a payment token and shop
 * details, the other performs a payment. Both suspend methods switch to Dispatchers.IO and call
 * one shared service instance built on first use. The pay request carries a token field of the
 * same type as the token response's token.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import retrofit2.http.Body
import retrofit2.http.POST
import com.walletconnect.ApiClient2
import java.io.Serializable
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletSynchroPayApi(application: SLApplication) :
    ApiClient2<WalletSynchroPayApi.WalletSynchroPayApiService>(
        application,
        R.string.wallet_api_url,
        WalletSynchroPayApiService::class.java
    ) {
    /**
     * Built by whichever suspend method runs first, with both init arguments null; later calls
     * reuse this instance.
     */
    private val service by lazy { init(null, null) }
    /**
     * Wraps the shop key in a request body; any exception from the service call reaches the
     * caller.
     */
    suspend fun getPaymentToken(shopKey: String): SynchroPayPaymentTokenResponse =
        withContext(Dispatchers.IO) {
            return@withContext service.paymentToken(SynchroPayPaymentTokenRequest(shopKey))
        }

    /**
     * Sends the caller-built request unchanged.
     */
    suspend fun pay(request: SynchroPayPerformPaymentRequest): SynchroPayPerformPaymentResponse =
        withContext(Dispatchers.IO) { return@withContext service.pay(request) }

    interface WalletSynchroPayApiService {
        @POST("/synchro_pay/payment_token")
        suspend fun paymentToken(@Body request: SynchroPayPaymentTokenRequest): SynchroPayPaymentTokenResponse

        @POST("/synchro_pay/pay")
        suspend fun pay(@Body request: SynchroPayPerformPaymentRequest): SynchroPayPerformPaymentResponse
    }

    @Keep
    data class SynchroPayPaymentTokenRequest(
        val shopKey: String
    )

    @Keep
    data class SynchroPayPaymentTokenResponse(
        val token: String,
        val expirationTimestamp: Int,
        val shopName: String,
        val shopLogo: String
    ) : Serializable

    /**
     * No consistency between totalAmount, point, discount and payAmount is checked here.
     */
    @Keep
    data class SynchroPayPerformPaymentRequest(
        val shopKey: String,
        val token: String,
        val totalAmount: Int,
        val point: Int,
        val velleraGiftItemDiscountAmount: Int,
        val userVelleraGiftItemId: Int,
        val payAmount: Int,
    )

    @Keep
    data class SynchroPayPerformPaymentResponse(
        val shopLogo: String,
        val shopName: String,
        val totalAmount: Int,
        val paidAt: String,
        val paymentId: String
    ) : Serializable
}
