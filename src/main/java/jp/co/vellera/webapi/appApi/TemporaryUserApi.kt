package jp.co.vellera.webapi.appApi

import android.content.Context
import io.reactivex.Observable
import retrofit2.http.POST
import jp.co.vellera.entity.user.UserEntity

/**
 * The single call takes no arguments and returns a UserEntity wrapped in Observable.
 */
class TemporaryUserApi(context: Context) : AppApiManager<TemporaryUserApi.TemporaryUserApiService>(
    context,
    TemporaryUserApiService::class.java
) {

    interface TemporaryUserApiService {

        @POST("/temporary_user/info")
        fun temporaryUserWithRx(): Observable<UserEntity>

    }


}
