/*
 * Declares Retrofit endpoints for notifications. Three of them return paged lists (information,
 * notifications and interactions), each taking its page number as a form field. One call with no
 * body returns the badge entity. Retrofit sends each page as a decimal string.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.notification.InformationEntity
import jp.co.vellera.entity.notification.InteractionEntity
import jp.co.vellera.entity.notification.NotificationBadgeEntity
import jp.co.vellera.entity.notification.NotificationEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NotificationApiService {

    @FormUrlEncoded
    @POST("/notification/information")
    fun information(@Field("page") page: Int): Observable<List<InformationEntity>>

    @POST("/notification/badge")
    fun badge(): Observable<NotificationBadgeEntity>

    @FormUrlEncoded
    @POST("/notification")
    fun notification(@Field("page") page: Int): Observable<List<NotificationEntity>>

    @FormUrlEncoded
    @POST("/notification/interaction")
    fun interaction(@Field("page") page: Int): Observable<List<InteractionEntity>>

}
