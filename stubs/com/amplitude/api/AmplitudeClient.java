// Stand-in for Amplitude's client: keeps the events, user id and user properties it is given in memory; sends nothing.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Pair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class AmplitudeClient {
    // What the app gave, for tests to read.
    public final List<Pair<String, JSONObject>> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Object> userProperties = Collections.synchronizedMap(new HashMap<>());
    public volatile String apiKey;
    public volatile String userId;
    public volatile boolean foregroundTracking;

    AmplitudeClient() {
    }

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    /**
     * Only a flag is set; Amplitude registers lifecycle callbacks on the app to track sessions.
     */
    public AmplitudeClient enableForegroundTracking(Application app) {
        foregroundTracking = true;
        return this;
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    /**
     * Events are kept even before initialize; Amplitude drops them.
     */
    public void logEvent(String eventType, JSONObject eventProperties) {
        events.add(new Pair<>(eventType, eventProperties));
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void identify(Identify identify) {
        identify.applyTo(userProperties);
    }
}
