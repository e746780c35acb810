// Stand-in for Amplitude's Android SDK entry point: hands out the one AmplitudeClient, which keeps events in memory.
package com.amplitude.api;

public final class Amplitude {
    private static AmplitudeClient instance;

    private Amplitude() {
    }

    public static synchronized AmplitudeClient getInstance() {
        if (instance == null) instance = new AmplitudeClient();
        return instance;
    }
}
