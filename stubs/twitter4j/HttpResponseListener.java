// Stand-in for Twitter4J's HttpResponseListener (the app passes none).
package twitter4j;

public interface HttpResponseListener {
}
