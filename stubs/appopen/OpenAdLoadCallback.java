package appopen;

import ads.LoadFailure;

/**
 * Part of the AdMob stand-in: AppOpenAd.AppOpenAdLoadCallback (the result of an app-open ad load).
 * Both methods do nothing unless overridden, as in the SDK.
 */
public abstract class OpenAdLoadCallback {
    /** The loaded ad (an AppOpenAd); never called by the stand-in. */
    public void onLoaded(Object ad) {
    }

    public void onLoadFailed(LoadFailure failure) {
    }
}
