package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (its client needs the maker's Firebase project, which is not
 * here): every event is written to the log (tag FirebaseAnalytics) instead of being sent.
 */
public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";

    public static FirebaseAnalytics instance;

    /** One instance per process, as in Firebase; the context is not needed for logging. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("event ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        // The event goes only to Logcat under TAG; nothing is uploaded.
        Log.i(TAG, line.toString());
    }
}
