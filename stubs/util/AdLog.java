package util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Part of the AdMob stand-in (the ads client's log, and the one place that says why no ad comes).
 * AdMob is not rebuilt: every ad load fails, posted to the main looper as the SDK reports its
 * results, so the app goes on as it does without ads.
 */
public final class AdLog {
    public static final String TAG = "Ads";
    public static final String NO_FILL_MESSAGE = "No fill: this build serves no ads";

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logNoFill(String adUnitId) {
        Log.i(TAG, "Ad load for " + adUnitId + " failed: " + NO_FILL_MESSAGE);
    }

    /** Runs the failure report on the main looper, after the caller's load call has returned. */
    public static void postFailure(String adUnitId, Runnable report) {
        logNoFill(adUnitId);
        new Handler(Looper.getMainLooper()).post(report);
    }
}
