// Stand-in for Twitter4J's Configuration: the OAuth keys that ConfigurationBuilder set.
package twitter4j.conf;

import twitter4j.HttpClientConfiguration;

public final class Configuration {
    String consumerKey;
    String consumerSecret;
    String accessToken;
    String accessTokenSecret;

    public String getOAuthConsumerKey() {
        return consumerKey;
    }

    public String getOAuthAccessToken() {
        return accessToken;
    }

    public String getOAuthAccessTokenSecret() {
        return accessTokenSecret;
    }

    /**
     * Returns a new empty object on each call; Twitter4J's holds proxy and timeout settings.
     */
    public HttpClientConfiguration getHttpClientConfiguration() {
        return new HttpClientConfiguration();
    }
}
