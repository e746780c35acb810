package jp.co.vellera.server

/**
 * Server stand-in, the Cognito token API (R.string.cognit_api_url, port 18083): /cognito/convert
 * turns a token the app holds (its app token, a refresh, access or ID token, or its user id, as the
 * app's callers send) into new ID / access / refresh tokens; /sampleapp/refresh and
 * /sampleapp/regenerate do the same for the Bearer token (TokenAuthenticator's refresh after a 401).
 * Answers are {"AuthenticationResult": {"AccessToken", "IdToken", "RefreshToken"}}.
 */
class CognitoRoutes(private val s: ServerState) {

    fun router(): Router = Router("cognito", s.lock).apply {
        on("/cognito/convert") { c -> issue(c.need("token"), allowUserId = true) }
        on("/sampleapp/refresh") { c -> issue(c.bearer ?: throw HttpError(401, "UNAUTHORIZED"), allowUserId = false) }
        on("/sampleapp/regenerate") { c -> issue(c.bearer ?: throw HttpError(401, "UNAUTHORIZED"), allowUserId = false) }
    }

    private fun issue(token: String, allowUserId: Boolean): okhttp3.mockwebserver.MockResponse {
        val userId = s.refreshTokens[token] ?: s.accessTokens[token] ?: s.idTokens[token] ?: s.appTokens[token]
            ?: token.toLongOrNull()?.takeIf { allowUserId && s.users.containsKey(it) }
            ?: throw HttpError(401, "NotAuthorizedException")
        val user = s.users[userId]?.takeIf { !it.deleted } ?: throw HttpError(401, "NotAuthorizedException")
        // a refresh token stays valid; the new ID and access tokens join the old ones
        val session = s.newSession(user)
        return ok(mapOf("AuthenticationResult" to mapOf("AccessToken" to session.accessToken, "IdToken" to session.idToken,
            "RefreshToken" to (if (s.refreshTokens[token] == userId) token else session.refreshToken))))
    }
}
