// Stand-in for AWS Pinpoint's push result: what handleCampaignPush did with a push.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

public enum PinpointPushResult {
    NOT_HANDLED, POSTED_NOTIFICATION, APP_IN_FOREGROUND, SILENT, OPTED_OUT_OF_NOTIFICATIONS
}
