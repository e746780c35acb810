// Stand-in for Twitter4J's RequestToken: where the user authorizes the app.
package twitter4j.auth;

public final class RequestToken {
    private final String authorizationURL;

    public RequestToken(String authorizationURL) {
        this.authorizationURL = authorizationURL;
    }

    public String getAuthorizationURL() {
        return authorizationURL;
    }
}
