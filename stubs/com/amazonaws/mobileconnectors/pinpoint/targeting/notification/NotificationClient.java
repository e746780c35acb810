// Stand-in for AWS Pinpoint's notification client: keeps the device token and the pushes it is handed in memory; posts nothing.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationClient {
    public volatile String deviceToken;
    public final List<NotificationDetails> pushes = Collections.synchronizedList(new ArrayList<>());

    public void registerDeviceToken(String token) {
        deviceToken = token;
    }

    // Campaign pushes are shown by Pinpoint itself; the stand-in keeps them and leaves them to the app.
    public PinpointPushResult handleCampaignPush(NotificationDetails details) {
        pushes.add(details);
        return PinpointPushResult.NOT_HANDLED;
    }
}
