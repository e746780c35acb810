// Stand-in for Twitter4J's HTTP client settings: nothing to set, no network is used.
package twitter4j;

public final class HttpClientConfiguration {
}
