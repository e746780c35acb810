/*
 * Declares one Retrofit call that posts the push token as the form field push_token and emits the
 * returned status entity.
 */
package com.walletconnect

import io.reactivex.Observable
import jp.co.vellera.entity.StatusEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Push token registration (the same endpoint as SystemApiService.pushToken).
 */
interface PushService {

    @FormUrlEncoded
    @POST("/system/push_token")
    fun registerPushToken(@Field("push_token") pushToken: String): Observable<StatusEntity>
}
