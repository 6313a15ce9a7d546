// Stand-in for Firebase Crashlytics (a crash-report service that can't be had here): keeps the
// custom keys and the recorded reports where a test can read them.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, Object> customKeys = new HashMap<>();
    private final List<Throwable> reports = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, int value) {
        customKeys.put(key, value);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        reports.add(throwable);
    }

    public synchronized Map<String, Object> getCustomKeys() {
        return new HashMap<>(customKeys);
    }

    public synchronized List<Throwable> getReports() {
        return new ArrayList<>(reports);
    }
}
