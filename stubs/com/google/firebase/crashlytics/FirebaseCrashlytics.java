// Stands in for Firebase Crashlytics: keeps and logs the crash log, keys and non-fatal exceptions.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;
    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> customKeys = new HashMap<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w(TAG, "recordException", throwable);
    }

    public void log(String message) {
        logs.add(message);
        Log.i(TAG, "log " + message);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.i(TAG, "setCustomKey " + key + "=" + value);
    }
}
