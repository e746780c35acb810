// Stand-in for Twitter4J's HTTP client: reaches no server. A token invalidation succeeds (200) only
// for the access token of the account that a test set (TwitterFactory.testAccount), which it then
// forgets; any other request is refused (401).
package twitter4j;

import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;

public final class HttpClientFactory {
    public static HttpClientFactory getInstance(HttpClientConfiguration configuration) {
        return new HttpClientFactory();
    }

    /**
     * Ignores authorization, unlike Twitter4J, which signs the request with it.
     */
    public HttpResponse post(String url, HttpParameter[] parameters, OAuthAuthorization authorization,
                             HttpResponseListener listener) {
        AccessToken account = TwitterFactory.testAccount;
        String token = null;
        for (HttpParameter parameter : parameters) {
            if (parameter.name.equals("access_token")) token = parameter.value;
        }
        if (url.endsWith("/oauth/invalidate_token") && account != null && account.getToken().equals(token)) {
            TwitterFactory.testAccount = null;
            return new HttpResponse(200);
        }
        return new HttpResponse(401);
    }
}
