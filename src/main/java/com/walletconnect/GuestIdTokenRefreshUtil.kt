/*
 * Obtains a guest login result by calling the temporary-user login endpoint with the given uuid,
 * and on a 401 creates a new temporary user using a token read from a bundled raw configuration,
 * then logs in as that user. The result is cached in the companion object, so every instance
 * shares it, and one mutex serializes refreshes. Network work runs on the IO dispatcher.
 */
package com.walletconnect

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.TemporaryUserCreateApiConfiguration
import jp.co.vellera.webapi.appApi.TemporaryUserCreateApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GuestIdTokenRefreshUtil {

    companion object {
        /**
         * Read and written only while refreshMutex is held.
         */
        private var cachedToken: GuestIdTokenRefreshResult? = null
        private val refreshMutex = Mutex()
    }

    suspend fun refresh(context: Context, uuid: String): GuestIdTokenRefreshResult {
        Log.d("GuestIdTokenRefreshUtil", "***** refresh START mutex: $refreshMutex ${refreshMutex.hashCode()}")
        return withContext(Dispatchers.IO) {
            // The lock is held across the network calls, so a concurrent caller waits and then
            // finds the fresh cache instead of logging in again.
            refreshMutex.withLock {
                // A cached token is reused for 30 seconds
                if (cachedToken == null || cachedToken!!.createdAt.time <= Date().time - 30000) {
                    // Example: a token created at 1,000,000 ms is reused until now reaches
                    // 1,030,000, where createdAt <= now - 30000 becomes true.
                    val api = TemporaryUserCreateApi(context)
                    var authResult: TemporaryUserCreateApi.TemporaryUserLoginResponse
                    // On the 401 path this becomes the created user's uuid, so the cached result
                    // records the uuid actually logged in.
                    var targetUuid = uuid
                    try {
                        Log.d("GuestIdTokenRefreshUtil", "***** before /temporary_user/login")
                        authResult = api.login(uuid)
                    } catch (e: HttpException) {
                        // Other HTTP errors and other exceptions propagate and leave the cache
                        // untouched.
                        if (e.code() != 401) {
                            throw e
                        }
                        // Unknown user: create a new temporary user and log in with its uuid
                        val inputStream = context.resources.openRawResource(R.raw.temporary_user_create_api_configuration)
                        val configurationJSON = inputStream.bufferedReader().use { it.readText() }
                        val configuration = Gson().fromJson(configurationJSON, TemporaryUserCreateApiConfiguration::class.java)
                        Log.d("GuestIdTokenRefreshUtil", "***** before /temporary_user/create")
                        val createResult = api.create(configuration.token)
                        targetUuid = createResult.uuid
                        Log.d("GuestIdTokenRefreshUtil", "***** before /temporary_user/login")
                        authResult = api.login(targetUuid)
                    }
                    Log.d("GuestIdTokenRefreshUtil", "***** refresh END")
                    cachedToken = GuestIdTokenRefreshResult(
                        uuid = targetUuid,
                        authResult = authResult,
                        createdAt = Date(),
                    )
                    return@withLock cachedToken!!
                } else {
                    Log.d("GuestIdTokenRefreshUtil", "***** refresh END cache")
                    return@withLock cachedToken!!
                }
            }
        }
    }
}
