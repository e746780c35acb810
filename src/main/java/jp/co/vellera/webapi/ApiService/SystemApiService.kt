/*
 * Declares Retrofit calls for app-wide system data: registering endpoint ids and push tokens,
 * password requests, sharing, popups and the system settings. Form-encoded methods send their
 * @Field values, and methods with no fields post an empty body.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.system.PopupEntity
import jp.co.vellera.entity.system.SystemPopupEntity
import jp.co.vellera.entity.system.SystemEntity
import jp.co.vellera.entity.system.SystemShareEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SystemApiService {

    /**
     * The Observable emits Unit, so no response data reaches the caller.
     */
    @FormUrlEncoded
    @POST("/system/endpoint_id")
    fun endpoint(
        @Field("endpoint_id") endpointId: String
    ): Observable<Unit>

    @FormUrlEncoded
    @POST("/system/popup")
    fun popup(
        @Field("dummy") p: String // パラメータ誰も使ってない
    ): Observable<PopupEntity>

    /**
     * The popup addressed to the logged-in user (shown before the system popup when it has an id).
     */
    @POST("/user/popup")
    fun userPopup(
    ): Observable<SystemPopupEntity>

    @FormUrlEncoded
    @POST("/system/push_token")
    fun pushToken(
        @Field("push_token") pushToken: String
    ): Observable<StatusEntity>

    @FormUrlEncoded
    @POST("/system/request_password")
    fun requestPassword(
        @Field("email") email: String
    ): Observable<StatusEntity>

    @FormUrlEncoded
    @POST("/system/share")
    fun share(
        @Field("type") type: Int,
        @Field("sns") sns: Int,
        @Field("target_id") targetId: Long
    ): Observable<SystemShareEntity>

    @POST("/system")
    fun system(
    ): Observable<SystemEntity>
}
