// Stand-in for Twitter4J's HttpParameter: one name and value of a request.
package twitter4j;

public final class HttpParameter {
    final String name;
    final String value;

    public HttpParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
