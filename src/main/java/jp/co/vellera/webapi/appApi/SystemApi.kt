package jp.co.vellera.webapi.appApi

import androidx.annotation.Keep
import io.reactivex.Observable
import retrofit2.http.Body as h00
import okhttp3.RequestBody as or4
import retrofit2.http.POST as t14
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.utils.SLApplication

/**
 * Unlike the other APIs, this one takes SLApplication rather than a plain Context.
 */
class SystemApi(application: SLApplication) : AppApiManager<SystemApi.SystemApiService>(
    application, SystemApiService::class.java
) {


    interface SystemApiService {

        @t14("/system/contact")
        fun contact(@h00 body: or4): Observable<StatusEntity>

        @t14("/system/report")
        fun report(@h00 body: ReportRequest): Observable<StatusEntity>

        @t14("/system/report/user")
        fun reportUser(@h00 body: ReportUserRequest): Observable<StatusEntity>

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
