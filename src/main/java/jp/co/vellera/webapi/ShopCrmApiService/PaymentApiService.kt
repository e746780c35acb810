/*
 * Declares the Retrofit endpoints for a QR payment flow: issuing a QR token for a shop and user,
 * reading a QR token, fetching a user's payments still awaiting approval, and approving or
 * rejecting a payment. Every call asks for JSON through a fixed Accept header and returns an
 * RxJava Observable, so no request is made until something subscribes. The caller supplies the
 * Authorization header on each call. The read, approve and reject calls also need the
 * X-Cognito-Authorization header and send the same shop_token, vellera_user_id and is_temporary
 * fields.
 */
package jp.co.vellera.webapi.ShopCrmApiService

import io.reactivex.rxjava3.core.Observable as e_2
import jp.co.vellera.entity.shop_crm.payment.ApproveEntity
import jp.co.vellera.entity.shop_crm.payment.BeforeApprovalEntity
import jp.co.vellera.entity.shop_crm.payment.QrReadEntity
import jp.co.vellera.entity.shop_crm.payment.QrTokenIssueEntity
import jp.co.vellera.entity.shop_crm.payment.RejectEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentApiService {

    /**
     * QRトークンの発行
     */
    @Headers(value = ["Accept: application/json"])
    @POST("/api/payment/qr/token/issue")
    @FormUrlEncoded
    fun qrTokenIssue(@Field("shop_token") shopToken: String,
                     @Field("vellera_user_id") velleraUserId: Int,
                     @Header("Authorization")
                     Authorization: String): e_2<QrTokenIssueEntity>

    /**
     * QRの読み取り
     */
    @Headers(value = ["Accept: application/json"])
    @POST("/api/payment/qr/read")
    @FormUrlEncoded
    fun qrRead(@Field("shop_token") shopToken: String,
               @Field("vellera_user_id") velleraUserId: Int?,
               @Field("is_temporary") is_temporary: Int,
               @Field("qr_token") qr_token: String,
               @Header("Authorization")
               Authorization: String,
               @Header("X-Cognito-Authorization")
               X_Cognito_Authorization: String): e_2<QrReadEntity>

    /**
     * 承認前の決済の取得
     */
    @Headers(value = ["Accept: application/json"])
    @GET("/api/payment/user/{vellera_user_id}/find/before/approval")
    fun userFindBeforeApproval(@Path("vellera_user_id") velleraUserId: Int,
                               @Header("id")
                               id: Int,
                               @Header("Authorization")
                               Authorization: String): e_2<BeforeApprovalEntity>

    /**
     * 決済処理（承認）
     */
    @Headers(value = ["Accept: application/json"])
    @POST("/api/payment/approve")
    @FormUrlEncoded
    fun approve(@Field("payment_token") paymentToken: String,
                @Field("vellera_user_id") velleraUserId: Int?,
                @Field("is_temporary") is_temporary: Int,
                @Field("shop_token") shopToken: String,
                @Header("Authorization")
                Authorization: String,
                @Header("X-Cognito-Authorization")
                X_Cognito_Authorization: String): e_2<ApproveEntity>

    /**
     * 決済処理（却下）
     */
    @Headers(value = ["Accept: application/json"])
    @POST("/api/payment/reject")
    @FormUrlEncoded
    fun reject(@Field("payment_token") paymentToken: String,
               @Field("vellera_user_id") velleraUserId: Int?,
               @Field("is_temporary") is_temporary: Int,
               @Field("shop_token") shopToken: String,
               @Header("Authorization")
               Authorization: String,
               @Header("X-Cognito-Authorization")
               X_Cognito_Authorization: String): e_2<RejectEntity>

}
