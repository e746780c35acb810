// Stand-in for AWS Pinpoint's analytics client: counts the submissions; there is nothing to send.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

public class AnalyticsClient {
    public volatile int submissions;

    public void submitEvents() {
        submissions++;
    }
}
