// Stand-in for AWS Pinpoint's session client: remembers whether a session was started.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

public class SessionClient {
    public volatile boolean sessionStarted;

    public void startSession() {
        sessionStarted = true;
    }
}
