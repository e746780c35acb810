package com.walletconnect

import android.content.Context
import io.reactivex.Observable
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.webapi.ApiService.UserApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client of the user API (UserApiService).
 */
class z86(context: Context) : ApiManager<UserApiService>(context, UserApiService::class.java) {


    /**
     * Follows or unfollows the user; the answer carries the new state.
     */
    fun c(userId: Long): Observable<StatusEntity> = service.follow(userId)

    /**
     * The user's profile, read on the IO dispatcher.
     */
    suspend fun d(userId: Long): UserEntity = withContext(Dispatchers.IO) {
        // This blocks an IO thread until the first item arrives. An error is rethrown, and an
        // empty stream throws NoSuchElementException.
        service.user(userId).blockingFirst()
    }
}
