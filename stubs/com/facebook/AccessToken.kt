// Stand-in for the Facebook SDK's AccessToken: a token with its expiry; the current one is kept in memory (none until a login succeeds).
package com.facebook

import java.util.Date

class AccessToken(
    val token: String,
    val applicationId: String,
    val userId: String,
    val expires: Date,
) {
    val isExpired: Boolean
        get() = Date().after(expires)

    companion object {
        @Volatile
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }

        // There is no server to refresh against: the current token stays as it is.
        @JvmStatic
        fun refreshCurrentAccessTokenAsync() {
        }
    }
}
