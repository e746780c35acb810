// Stand-in for Twitter4J's AccessToken: an OAuth token and its secret.
package twitter4j.auth;

public final class AccessToken {
    private final String token;
    private final String tokenSecret;

    public AccessToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }
}
