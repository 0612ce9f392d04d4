/*
 * Keeps one lazily made AppEvents per process, created under the class lock, and forwards a named
 * event with its Bundle to the stored FirebaseAnalytics.
 */
package events;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics singleton. MyApp.onCreate hands it the FirebaseAnalytics instance before any screen
 * starts.
 */
public final class AppEvents {
    public static AppEvents instance;
    public FirebaseAnalytics analytics;

    public static synchronized AppEvents getInstance() {
        if (instance == null) {
            instance = new AppEvents();
        }
        return instance;
    }

    public void logEvent(Bundle bundle, String name) {
        // Firebase takes the name first, then the bundle.
        analytics.logEvent(name, bundle);
    }
}
