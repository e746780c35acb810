// Stand-in for Twitter4J's OAuthAuthorization: holds the access token that the configuration gave.
package twitter4j.auth;

import twitter4j.conf.Configuration;

public class OAuthAuthorization {
    private AccessToken oAuthAccessToken;

    public OAuthAuthorization(Configuration configuration) {
        if (configuration.getOAuthAccessToken() != null) {
            oAuthAccessToken = new AccessToken(configuration.getOAuthAccessToken(),
                    configuration.getOAuthAccessTokenSecret());
        }
    }

    /**
     * Just returns the stored token; Twitter4J's method fetches one from Twitter over the network.
     */
    public AccessToken getOAuthAccessToken() {
        return oAuthAccessToken;
    }

    public void setOAuthAccessToken(AccessToken accessToken) {
        oAuthAccessToken = accessToken;
    }
}
