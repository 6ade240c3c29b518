// Stands in for Firebase Analytics: logs the events and user properties it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> logged = new TreeMap<>();
        // A null params Bundle throws NullPointerException here, unlike Firebase, which accepts
        // null.
        for (String key : params.keySet()) logged.put(key, params.get(key));
        Log.i(TAG, "logEvent " + name + " " + logged);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }
}
