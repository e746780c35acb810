// Stand-in for Twitter4J's TwitterException.
package twitter4j;

public class TwitterException extends Exception {
    public TwitterException(String message) {
        super(message);
    }

    /**
     * The status goes only into the message; Twitter4J also keeps it for getStatusCode.
     */
    public TwitterException(String message, HttpResponse response) {
        super(message + " (" + response.getStatusCode() + ")");
    }
}
