/*
 * Sends two authenticated POST requests to the shop CRM synchro-pay API: one submits a payment id
 * and returns a campaign, the other records a customer count for that payment. The public suspend
 * functions build each request body, add "Bearer " to both tokens and call the inherited service
 * on the IO dispatcher.
 */
package jp.co.vellera.webapi.ShopCrmApiService

import android.content.Context
import androidx.annotation.Keep
import com.walletconnect.ApiServiceFactory2
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.payment.ApproveEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The superclass gets the base URL string resource and the interface class, and supplies the
 * `service` used below.
 */
class SynchroPayApi(
    context: Context
) : ApiServiceFactory2<SynchroPayApi.SynchroPayHttpService>(
    context,
    R.string.shop_crm_base_url,
    SynchroPayHttpService::class.java
) {
    interface SynchroPayHttpService {
        @POST("/api/synchro_pay/payment")
        suspend fun payment(
            @Body body: PaymentRequest,
            @Header("Authorization") token: String,
            @Header("X-Cognito-Authorization") x_token: String
        ): PaymentResponse

        @POST("/api/synchro_pay/customer_count")
        suspend fun customerCount(
            @Body body: CustomerCountRequest,
            @Header("Authorization") token: String,
            @Header("X-Cognito-Authorization") x_token: String
        ): CustomerCountResponse
   }

    @Keep
    data class PaymentRequest(
        val synchroPayPaymentId: String
    )

    @Keep
    data class PaymentResponse(
        val campaign: ApproveEntity.Campaign,
    )

    @Keep
    data class CustomerCountRequest(
        val synchroPayPaymentId: String,
        val customerCount: Int,
    )

    @Keep
    data class CustomerCountResponse(
        val synchroPayPaymentId: String,
        val paymentId: Int,
        val shopName: String,
        val price: String,
        val reward: Int,
        val scheduledGrantingTime: Int
    )

    /**
     * The return type is inferred as PaymentResponse; request failures propagate to the caller as
     * exceptions.
     */
    suspend fun createPayment(
        synchroPayPaymentId: String,
        cognitoAccessToken: String,
        cognitoIdToken: String
    ) = withContext(Dispatchers.IO) {
        val request = PaymentRequest(synchroPayPaymentId)
        /**
         * Both tokens are plain Strings, so swapping the arguments would still compile but would
         * send the access token in the wrong header.
         */
        service.payment(request, "Bearer $cognitoAccessToken", "Bearer $cognitoIdToken")
    }

    suspend fun registerCustomerCount(
        synchroPayPaymentId: String,
        customerCount: Int,
        cognitoAccessToken: String,
        cognitoIdToken: String
    ) = withContext(Dispatchers.IO) {
        val request = CustomerCountRequest(synchroPayPaymentId, customerCount)
        service.customerCount(request, "Bearer $cognitoAccessToken", "Bearer $cognitoIdToken")
    }
}
