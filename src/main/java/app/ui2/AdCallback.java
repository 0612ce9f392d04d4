package app.ui2;

/**
 * Interface definition for a callback to be invoked when the app open ad flow ends.
 */
public interface AdCallback {
    /**
     * Called when the ad is dismissed, fails to show or is not available.
     */
    void onAdFinished();
}
