// Stand-in for AWS Pinpoint's NotificationDetails: the sender, data and intent action of a push.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import java.util.Collections;
import java.util.Map;

public class NotificationDetails {
    private final String from;
    private final Map<String, String> mapData;
    private final String intentAction;

    NotificationDetails(String from, Map<String, String> mapData, String intentAction) {
        this.from = from;
        this.mapData = mapData;
        this.intentAction = intentAction;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getMapData() {
        return mapData;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public static class NotificationDetailsBuilder {
        private String from;
        private Map<String, String> mapData = Collections.emptyMap();
        private String intentAction;

        public NotificationDetailsBuilder from(String from) {
            this.from = from;
            return this;
        }

        public NotificationDetailsBuilder mapData(Map<String, String> mapData) {
            this.mapData = mapData;
            return this;
        }

        public NotificationDetailsBuilder intentAction(String intentAction) {
            this.intentAction = intentAction;
            return this;
        }

        public NotificationDetails build() {
            return new NotificationDetails(from, mapData, intentAction);
        }
    }
}
