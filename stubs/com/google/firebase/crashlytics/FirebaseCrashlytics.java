// Stand-in for Firebase Crashlytics: keeps the log lines and the recorded exceptions in memory.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    // What the app gave, for tests to read.
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void log(String message) {
        logs.add(message);
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) exceptions.add(throwable);
    }
}
