package app.ui;

import ads.AdFailure;

/**
 * Part of the AdMob stand-in: FullScreenContentCallback under the app-open code's names (the
 * interstitial and rewarded code names the same SDK type base.FullScreenCallbackBase). Every method
 * does nothing unless overridden, as in the SDK.
 */
public abstract class ScreenContentCallback {
    /**
     * Unlike the SDK callback, there are no click or impression methods.
     */
    public void onDismissed() {
    }

    public void onFailedToShow(AdFailure failure) {
    }

    public void onShown() {
    }
}
