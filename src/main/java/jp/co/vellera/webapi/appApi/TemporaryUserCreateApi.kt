/*
 * Wraps two temporary-user endpoints. create exchanges an API token for a uuid and user id, and
 * login exchanges that uuid for tokens. Each method wraps its string argument in a request object
 * and calls the service supplied by the manager superclass.
 */
package jp.co.vellera.webapi.appApi

import android.content.Context
import androidx.annotation.Keep
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TemporaryUserCreateApi(context: Context) : TemporaryUserCreateApiManager<TemporaryUserCreateApi.TemporaryUserCreateApiService>(context, TemporaryUserCreateApiService::class.java) {
    @Keep
    data class TemporaryUserCreateResponse(val uuid: String,  val userId: Int)
    /**
     * Runs on the IO dispatcher. apiToken is sent as the "token" field, and the manager's
     * interceptor adds the remaining body fields.
     */
    suspend fun create(apiToken: String): TemporaryUserCreateResponse {
        return withContext(Dispatchers.IO) {
            service.createTemporaryUser(TemporaryUserCreateRequest(apiToken))
        }
    }

    @Keep
    data class TemporaryUserLoginResponse(
        val idToken: String,
        val accessToken: String,
        val expiresIn: Int,
        val refreshToken: String
    )
    suspend fun login(uuid: String): TemporaryUserLoginResponse {
        return withContext(Dispatchers.IO) {
            service.login(TemporaryUserLoginRequest(uuid))
        }
    }

    /**
     * Calls the same endpoint as login, but returns an Observable and leaves threading to the
     * subscriber.
     */
    fun loginWithRx(uuid: String): Observable<TemporaryUserLoginResponse> {
        return service.loginWithRx(TemporaryUserLoginRequest(uuid))
    }
    @Keep
    data class TemporaryUserCreateRequest(val token: String)

    @Keep
    data class TemporaryUserLoginRequest(val uuid: String)

    interface TemporaryUserCreateApiService {
        @POST("/temporary_user/create")
        suspend fun createTemporaryUser(@Body request: TemporaryUserCreateRequest): TemporaryUserCreateResponse

        @POST("/temporary_user/login")
        suspend fun login(@Body request: TemporaryUserLoginRequest): TemporaryUserLoginResponse

        @POST("/temporary_user/login")
        fun loginWithRx(@Body request: TemporaryUserLoginRequest): Observable<TemporaryUserLoginResponse>
    }
}
