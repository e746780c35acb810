// Stand-in for the Adjust SDK: keeps the config, the tracked events and the app's resumed state in memory; sends nothing.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {
    // What the app gave, for tests to read.
    public static final List<AdjustEvent> events = Collections.synchronizedList(new ArrayList<>());
    public static volatile AdjustConfig config;
    public static volatile boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }
}
