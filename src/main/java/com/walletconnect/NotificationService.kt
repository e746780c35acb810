package com.walletconnect

import io.reactivex.Observable
import jp.co.vellera.entity.notification.InformationNotificationListResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The notification list of NotificationFragment, one page at a time.
 */
interface NotificationService {

    /**
     * Form-encoded POST: the page number goes in the request body, not the query string.
     */
    @FormUrlEncoded
    @POST("/notification")
    fun getNotifications(@Field("page") page: Int): Observable<InformationNotificationListResponse>
}
