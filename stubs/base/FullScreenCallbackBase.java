package base;

import ads.AdFailure;

/**
 * Part of the AdMob stand-in: FullScreenContentCallback under the interstitial and rewarded code's
 * names (the app-open code names the same SDK type app.ui.ScreenContentCallback). Every method does
 * nothing unless overridden, as in the SDK.
 */
public abstract class FullScreenCallbackBase {
    /**
     * Unlike the SDK callback, there are no click or impression methods.
     */
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdFailure error) {
    }

    public void onAdShown() {
    }
}
