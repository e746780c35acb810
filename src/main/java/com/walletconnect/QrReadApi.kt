/*
 * Sends the QR payment requests to the shop-CRM server: finding a payment that awaits approval,
 * reading a scanned QR code, then approving or rejecting the payment. The Retrofit service is
 * built once at construction from the base URL string resource and an OkHttp client. The three
 * suspend wrappers move each call to the IO dispatcher, turn the temporary-user flag into 1 or 0,
 * and prefix the ID token with Bearer.
 */
package com.walletconnect

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.payment.ApproveEntity
import jp.co.vellera.entity.shop_crm.payment.BeforeApprovalEntity
import jp.co.vellera.entity.shop_crm.payment.QrReadEntity
import jp.co.vellera.entity.shop_crm.payment.RejectEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Shop-CRM payment client of the QR screens (the endpoints of PaymentApiService). Requests carry
 * the shop-CRM client token (AuthInterceptor); the user's ID token goes in X-Cognito-Authorization.
 */
class QrReadApi(context: Context) : BaseApiManager<QrReadApi.QrReadService>() {

    interface QrReadService {

        /**
         * The only call here that returns an Rx Observable and carries the payment id in an id
         * header, not a form field; it has no wrapper below, so callers go through service
         * directly.
         */
        @Headers(value = ["Accept: application/json"])
        @GET("/api/payment/user/{vellera_user_id}/find/before/approval")
        fun getBeforeApproval(@Path("vellera_user_id") velleraUserId: Int, @Header("id") id: Int): Observable<BeforeApprovalEntity>

        @Headers(value = ["Accept: application/json"])
        @POST("/api/payment/qr/read")
        @FormUrlEncoded
        suspend fun readQr(@Field("shop_token") shopToken: String,
                           @Field("vellera_user_id") velleraUserId: Int?,
                           @Field("is_temporary") isTemporary: Int,
                           @Field("qr_token") qrToken: String,
                           @Header("X-Cognito-Authorization") cognitoAuthorization: String): QrReadEntity

        @Headers(value = ["Accept: application/json"])
        @POST("/api/payment/approve")
        @FormUrlEncoded
        suspend fun approve(@Field("payment_token") paymentToken: String?,
                            @Field("vellera_user_id") velleraUserId: Int?,
                            @Field("is_temporary") isTemporary: Int,
                            @Field("shop_token") shopToken: String?,
                            @Header("X-Cognito-Authorization") cognitoAuthorization: String): ApproveEntity

        @Headers(value = ["Accept: application/json"])
        @POST("/api/payment/reject")
        @FormUrlEncoded
        suspend fun reject(@Field("payment_token") paymentToken: String?,
                           @Field("vellera_user_id") velleraUserId: Int?,
                           @Field("is_temporary") isTemporary: Int,
                           @Field("shop_token") shopToken: String?,
                           @Header("X-Cognito-Authorization") cognitoAuthorization: String): RejectEntity
    }

    /**
     * Property initializers run top to bottom. baseUrl and httpClient must be set before service
     * is built from them, and moving service above either would hand getRetrofit an uninitialized
     * value.
     */
    final override val baseUrl: String = context.getString(R.string.shop_crm_base_url)

    override val httpClient: OkHttpClient = getHttpClient(context)

    override val service: QrReadService = getRetrofit(context, QrReadService::class.java, baseUrl, httpClient)

    /**
     * Being final, it can't be overridden while the constructor calls it. OkHttp runs these
     * interceptors in the order they are added, so the logging interceptor sees each request as
     * the auth interceptor passed it on.
     */
    final override fun getHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(context))
            .addInterceptor(getLoggingIntercepter())
            .build()
    }

    suspend fun readQr(shopToken: String, userId: Int?, isTemporaryUser: Boolean, qrToken: String, idToken: String?): QrReadEntity =
        withContext(Dispatchers.IO) {
            // A null idToken is not rejected; the template turns it into the header text "Bearer
            // null". For example, isTemporaryUser true with token abc sends is_temporary=1 and
            // "Bearer abc".
            service.readQr(shopToken, userId, if (isTemporaryUser) 1 else 0, qrToken, "Bearer $idToken")
        }

    suspend fun approve(paymentToken: String?, userId: Int?, isTemporaryUser: Boolean, shopToken: String?, idToken: String?): ApproveEntity =
        withContext(Dispatchers.IO) {
            // Uses the same mapping as readQr. The payment and shop tokens may be null, and
            // Retrofit leaves a null field out of the form body.
            service.approve(paymentToken, userId, if (isTemporaryUser) 1 else 0, shopToken, "Bearer $idToken")
        }

    suspend fun reject(paymentToken: String?, userId: Int?, isTemporaryUser: Boolean, shopToken: String?, idToken: String?): RejectEntity =
        withContext(Dispatchers.IO) {
            service.reject(paymentToken, userId, if (isTemporaryUser) 1 else 0, shopToken, "Bearer $idToken")
        }
}
