// Stand-in for Twitter4J's TwitterFactory. There is no Twitter here: a sign-in is refused unless a
// test's own call set testAccount, the account that the sign-in then answers with.
package twitter4j;

import twitter4j.auth.AccessToken;
import twitter4j.conf.Configuration;

public final class TwitterFactory {
    public static volatile AccessToken testAccount;

    private final Configuration configuration;

    public TwitterFactory(Configuration configuration) {
        this.configuration = configuration;
    }

    public Twitter getInstance() {
        return new Twitter(configuration);
    }
}
