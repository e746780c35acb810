/*
 * Extends twitter4j's OAuthAuthorization with token revocation. invalidateOAuthToken posts the
 * current access token to Twitter's invalidate endpoint, signed by this authorization. A non-200
 * status throws TwitterException and keeps the token; only on success is the stored access token
 * cleared.
 */
package jp.co.vellera.utils.login

import twitter4j.HttpClientFactory
import twitter4j.HttpParameter
import twitter4j.TwitterException
import twitter4j.auth.OAuthAuthorization
import twitter4j.conf.Configuration

class SLTwitterOAuthAuthorization(private val configuration: Configuration): OAuthAuthorization(configuration) {

    @Throws(TwitterException::class)
    fun invalidateOAuthToken() {
        val oauthToken = this.oAuthAccessToken

        val parameters = arrayOf<HttpParameter>(HttpParameter("access_token", oauthToken.token))

        val client = HttpClientFactory.getInstance(configuration.httpClientConfiguration)
        val response = client.post(
            "https://api.twitter.com/1.1/oauth/invalidate_token",
            parameters,
            this,
            null
        )

        if (response.statusCode != 200) {
            throw TwitterException("Invalidating OAuth Token failed.", response)
        }
        this.oAuthAccessToken = null
    }
}
