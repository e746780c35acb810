/*
 * Declares Retrofit calls that post a contact message, report a review by id and report a user
 * with a reason code, each answered with a StatusEntity.
 */
package jp.co.vellera.webapi.appApi

import androidx.annotation.Keep
import io.reactivex.Observable
import retrofit2.http.Body
import okhttp3.RequestBody
import retrofit2.http.POST
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.utils.SLApplication

class SystemApi(application: SLApplication) : AppApiManager<SystemApi.SystemApiService>(
    application, SystemApiService::class.java
) {


    interface SystemApiService {

        /**
         * The body is a raw RequestBody, so the caller chooses its content and media type; the two
         * report calls instead send data classes that the converter serializes.
         */
        @POST("/system/contact")
        fun contact(@Body body: RequestBody): Observable<StatusEntity>

        @POST("/system/report")
        fun report(@Body body: ReportRequest): Observable<StatusEntity>

        @POST("/system/report/user")
        fun reportUser(@Body body: ReportUserRequest): Observable<StatusEntity>

    }

    @Keep
    data class ReportRequest(
        val reviewId : Long
    )

    @Keep
    data class ReportUserRequest(
        val userId : Long,
        val reasonType : Int
    )


}
