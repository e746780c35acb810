/*
 * Declares one form-encoded login POST that sends a client name and secret and emits the parsed
 * LoginEntity through an RxJava Observable, which performs the request only when subscribed.
 */
package jp.co.vellera.webapi.ShopCrmApiService

import io.reactivex.rxjava3.core.Observable as e_2
import jp.co.vellera.entity.shop_crm.client.LoginEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ClientApiService {

    /**
     * Client の Login
     */
    @Headers(value = ["Accept: application/json"])
    @POST("/api/client/login")
    @FormUrlEncoded
    fun clientLogin(@Field("client_name") clientName: String,
                    @Field("client_secret") clientSecret: String): e_2<LoginEntity>

}
