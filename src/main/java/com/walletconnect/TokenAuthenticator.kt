package com.walletconnect

import android.content.Context
import jp.co.vellera.utils.SLApplication
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by getting a new ID token (from the refresh token when signed in, or as a guest when
 * guests are allowed) and repeating the request once with it.
 */
class TokenAuthenticator(private val context: Context, val isAvailableForGuest: Boolean = false) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Only one retry: a second 401 goes back to the caller.
        if (response.priorResponse != null) {
            return null
        }
        val application = context.applicationContext as SLApplication
        val account = application.account
        val idToken: String? = try {
            // OkHttp calls authenticate synchronously on the request's thread and waits for the
            // Request, so the suspend calls must block here.
            runBlocking {
                if (account.isLoggedIn()) {
                    // A signed-in account with no refresh token gives null, so no retry is made.
                    account.refreshToken?.let { refreshToken ->
                        val result = RefreshTokenApi(context).refreshToken(refreshToken).authentication_result
                        // Stores the new tokens before retrying, so later requests carry them too.
                        account.setCognitoTokens(result.id_token, result.access_token, result.refresh_token)
                        result.id_token
                    }
                } else if (isAvailableForGuest) {
                    account.uuid?.let { uuid ->
                        val result = GuestIdTokenRefreshUtil().refresh(application, uuid)
                        account.setTemporaryUserLogin(result.uuid, result.authResult.idToken, result.authResult.accessToken)
                        result.authResult.idToken
                    }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Any failure while refreshing counts as no token, and the 401 then goes back to the
            // caller.
            null
        }
        return idToken?.let {
            // header replaces any Authorization already on the request rather than adding a second
            // one.
            response.request.newBuilder().header("Authorization", "Bearer $it").build()
        }
    }
}
