// Stand-in for Twitter4J's Twitter client, OAuth steps only: the request token's authorization URL
// leads straight back to the callback with a verifier when a test set TwitterFactory.testAccount;
// otherwise the sign-in is refused.
package twitter4j;

import java.util.UUID;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;

public final class Twitter {
    private final Configuration configuration;
    private String verifier;

    Twitter(Configuration configuration) {
        this.configuration = configuration;
    }

    public RequestToken getOAuthRequestToken(String callbackUrl) throws TwitterException {
        // A missing consumer key gives TwitterException here; Twitter4J throws
        // IllegalStateException instead.
        if (TwitterFactory.testAccount == null || configuration.getOAuthConsumerKey() == null) {
            throw new TwitterException("Twitter sign-in refused");
        }
        String token = UUID.randomUUID().toString();
        verifier = UUID.randomUUID().toString();
        return new RequestToken(callbackUrl + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
    }

    public AccessToken getOAuthAccessToken(String oauthVerifier) throws TwitterException {
        AccessToken account = TwitterFactory.testAccount;
        if (account == null || verifier == null || !verifier.equals(oauthVerifier)) {
            throw new TwitterException("Twitter sign-in refused");
        }
        return account;
    }
}
