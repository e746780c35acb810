// Stand-in for Twitter4J's HttpResponse: the status that the stand-in client answered with.
package twitter4j;

public final class HttpResponse {
    private final int statusCode;

    HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
