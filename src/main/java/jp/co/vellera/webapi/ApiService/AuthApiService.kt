/*
 * Declares Retrofit endpoints for account identity: an id check, a nonce fetch, register,
 * validate, login, phone number and code verification, two-factor setup and logout. Register,
 * validate and login share the email, auth and secret fields, and register and login also send an
 * Int type. Methods with no form fields, such as nonce, twoFactor and logout, are sent as POSTs
 * with an empty body.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.auth.AuthIdCheckEntity
import jp.co.vellera.entity.auth.AuthLoginEntity
import jp.co.vellera.entity.auth.AuthLogoutEntity
import jp.co.vellera.entity.auth.AuthNonceEntity
import jp.co.vellera.entity.auth.AuthRegisterEntity
import jp.co.vellera.entity.auth.TwoFactorEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApiService {

    @FormUrlEncoded
    @POST("/auth/id_check")
    fun idCheck(@Field("id") id: String): Observable<AuthIdCheckEntity>

    @POST("/auth/nonce")
    fun nonce(): Observable<AuthNonceEntity>

    @FormUrlEncoded
    @POST("/auth/register")
    fun register(@Field("type") type: Int,
                 @Field("email") email: String,
                 @Field("auth") auth: String,
                 @Field("secret") secret: String
                 ): Observable<AuthRegisterEntity>

    /**
     * The return type is Observable<Unit>, so the caller reads no response fields, only whether
     * the call succeeded or failed.
     */
    @FormUrlEncoded
    @POST("/auth/validate")
    fun validate(@Field("email") email: String,
                 @Field("auth") auth: String,
                 @Field("secret") secret: String
                 ): Observable<Unit>

    @FormUrlEncoded
    @POST("/auth/tel")
    fun tel(@Field("tel") tel: String): Observable<StatusEntity>

    /**
     * The code is an Int, so Retrofit sends it as a decimal string and any leading zeros are lost.
     */
    @FormUrlEncoded
    @POST("/auth/tel_code")
    fun telCode(@Field("code") code: Int): Observable<StatusEntity>

    @FormUrlEncoded
    @POST("/auth/login")
    fun login(@Field("type") type: Int,
              @Field("email") email: String,
              @Field("auth") auth: String,
              @Field("secret") secret: String
              ): Observable<AuthLoginEntity>

    @POST("/auth/two_factor")
    fun twoFactor(): Observable<TwoFactorEntity>

    @FormUrlEncoded
    @POST("/auth/two_factor_code")
    fun twoFactorCode(@Field("onetime") onetime: String): Observable<StatusEntity>

    /**
     * Overload that posts to the same path as the one-argument twoFactorCode but adds the enable
     * flag. Retrofit sends the flag as the text true or false.
     */
    @FormUrlEncoded
    @POST("/auth/two_factor_code")
    fun twoFactorCode(@Field("onetime") onetime: String,
                      @Field("enable") enable: Boolean
                      ): Observable<StatusEntity>

    @POST("/auth/logout")
    fun logout(): Observable<AuthLogoutEntity>

}
