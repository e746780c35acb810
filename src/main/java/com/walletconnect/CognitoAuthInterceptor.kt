/*
 * Adds a Bearer Authorization header to each outgoing OkHttp request using an ID token from the
 * application's account. A logged-in account supplies its own token. Otherwise, and only when
 * isAvailableForGuest is set, a stored guest token is used, or a new one is fetched with the
 * stored guest password and saved back to the account. Without any token the request is sent
 * unchanged.
 */
package com.walletconnect

import android.content.Context
import jp.co.vellera.utils.SLApplication
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CognitoAuthInterceptor(private val context: Context, val isAvailableForGuest: Boolean = false) :
    Interceptor {
    private val refresher = GuestIdTokenRefreshUtil()
    override fun intercept(chain: Interceptor.Chain): Response {
        val application = context.applicationContext as SLApplication
        val account = application.account
        var idToken: String? = null
        if (account.isLoggedIn()) {
            idToken = account.idToken()
        } else if (isAvailableForGuest) {
            val guestIdToken = application.account.guestIdToken()
            // Null and empty both count as missing; without a guest password, idToken stays null
            // and no header is added.
            if (guestIdToken == null || guestIdToken.isEmpty()) {
                val applicationContext = context.applicationContext as SLApplication
                val password: String? = applicationContext.account.guestPassword()
                if (password != null) {
                    // runBlocking holds the OkHttp thread until the suspend refresh finishes, and
                    // any exception from refresh propagates out of intercept.
                    val authResult = runBlocking {
                        refresher.refresh(application, password) }
                    account.saveGuestLogin(
                        authResult.uuid, authResult.authResult.idToken,
                        authResult.authResult.accessToken
                    )
                    idToken = authResult.authResult.idToken
                }
            } else {
                idToken = guestIdToken
            }
        }
        val builder: Request.Builder = chain.request().newBuilder()
        return chain.proceed(
            (if (idToken != null) builder.addHeader("Authorization", "Bearer " + idToken) else builder).build()
        )
    }
}
