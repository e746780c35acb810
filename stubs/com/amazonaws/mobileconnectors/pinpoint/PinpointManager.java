// Stand-in for AWS Pinpoint's manager: session, analytics, targeting and push clients that keep their state in memory.
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

/**
 * Only the configuration's context is used; these clients keep state in memory, where the SDK's
 * clients send it to Pinpoint.
 */
public class PinpointManager {
    private final SessionClient sessionClient = new SessionClient();
    private final AnalyticsClient analyticsClient = new AnalyticsClient();
    private final TargetingClient targetingClient;
    private final NotificationClient notificationClient = new NotificationClient();

    public PinpointManager(PinpointConfiguration config) {
        targetingClient = new TargetingClient(config.context);
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public AnalyticsClient getAnalyticsClient() {
        return analyticsClient;
    }

    public TargetingClient getTargetingClient() {
        return targetingClient;
    }

    public NotificationClient getNotificationClient() {
        return notificationClient;
    }
}
