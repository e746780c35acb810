/*
 * Declares Retrofit endpoints for account settings: reading auth types, changing the password,
 * changing the email, and reading, linking and removing linked social accounts, which are chosen
 * by an Int type. Calls with no form fields, getAuthTypes and getSns, are sent as POSTs with an
 * empty body.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.setting.GetAuthTypesEntity
import jp.co.vellera.entity.setting.GetSnsEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SettingApiService {

    @POST("/setting/get_auth_types")
    fun getAuthTypes(): Observable<GetAuthTypesEntity>

    @FormUrlEncoded
    @POST("/setting/password")
    fun password(@Field("current") current: String,
                 @Field("new") new: String,
                 @Field("secret") secret: String
                 ): Observable<StatusEntity>

    /**
     * Sends the current auth and secret along with the new email and its auth value. The return
     * type is Observable<Unit>, so no response fields are parsed.
     */
    @FormUrlEncoded
    @POST("/setting/email/edit")
    fun emailEdit(@Field("current_auth") currentAuth: String,
                  @Field("current_secret") currentSecret: String,
                  @Field("new_email") newEmail: String,
                  @Field("new_auth") newAuth: String
                  ): Observable<Unit>

    @POST("/setting/get_sns")
    fun getSns(): Observable<GetSnsEntity>

    /**
     * Links a social account by type, using the same type, auth and secret field names that
     * register and login send.
     */
    @FormUrlEncoded
    @POST("/setting/sns")
    fun sns(@Field("type") type: Int,
            @Field("id") id: String,
            @Field("auth") auth: String,
            @Field("secret") secret: String
            ): Observable<StatusEntity>

    /**
     * Removes the link for one type, the same Int value that sns sends.
     */
    @FormUrlEncoded
    @POST("/setting/delete_sns")
    fun deleteSns(@Field("type") type: Int): Observable<StatusEntity>

}
