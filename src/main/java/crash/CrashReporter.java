/*
 * A lazily created singleton whose recordException logs the throwable and its stack trace at error
 * level under the tag CrashReporter.
 */
package crash;

import android.util.Log;

/**
 * Crash reporting wrapper. Crashlytics is not part of this build, so a recorded exception is
 * written to the log only.
 */
public final class CrashReporter {
    public static CrashReporter instance;

    /**
     * The method is synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.e("CrashReporter", "recorded exception", throwable);
    }
}
