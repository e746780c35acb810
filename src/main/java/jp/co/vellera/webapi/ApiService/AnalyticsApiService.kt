/*
 * Declares a Retrofit endpoint that sends one analytics event as a form-encoded POST. It carries
 * the event name, a Long parameter, a count and a tracker string, and returns a StatusEntity.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.StatusEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AnalyticsApiService {

    @FormUrlEncoded
    @POST("/analytics")
    fun analytics(@Field("event") event: String,
                  @Field("param") param: Long,
                  @Field("count") count: Int,
                  @Field("tracker") tracker: String
                  ): Observable<StatusEntity>

}
