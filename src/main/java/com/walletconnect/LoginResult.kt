package com.walletconnect

import jp.co.vellera.entity.auth.AuthLoginEntity

/**
 * The outcome of one login request.
 */
sealed class LoginResult {
    /**
     * A completed login; entity holds what the server returned for it.
     */
    class Success(val entity: AuthLoginEntity) : LoginResult()

    class Error(val error: Throwable) : LoginResult()

    /** 401 with INVALID_AUTH: the credentials were refused. */
    object InvalidCredentials : LoginResult()

    /** Any other 401: the temporary user's session is not valid, worth one retry. */
    object NotLoggedIn : LoginResult()
}
