// Stand-in for Twitter4J's ConfigurationBuilder: collects the OAuth keys into a Configuration.
package twitter4j.conf;

public final class ConfigurationBuilder {
    private final Configuration configuration = new Configuration();

    public ConfigurationBuilder setDebugEnabled(boolean debugEnabled) {
        return this;
    }

    public ConfigurationBuilder setOAuthConsumerKey(String key) {
        configuration.consumerKey = key;
        return this;
    }

    public ConfigurationBuilder setOAuthConsumerSecret(String secret) {
        configuration.consumerSecret = secret;
        return this;
    }

    public ConfigurationBuilder setOAuthAccessToken(String token) {
        configuration.accessToken = token;
        return this;
    }

    public ConfigurationBuilder setOAuthAccessTokenSecret(String secret) {
        configuration.accessTokenSecret = secret;
        return this;
    }

    /**
     * Later setters still change this same Configuration; Twitter4J's builder throws
     * IllegalStateException after build.
     */
    public Configuration build() {
        return configuration;
    }
}
