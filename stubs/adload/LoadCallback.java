package adload;

import ads.LoadFailure;

/**
 * Part of the AdMob stand-in: AdLoadCallback (the result of an interstitial or rewarded ad load).
 * Both methods do nothing unless overridden, as in the SDK.
 */
public abstract class LoadCallback {
    /** The loaded ad; never called by the stand-in. */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadFailure failure) {
    }
}
