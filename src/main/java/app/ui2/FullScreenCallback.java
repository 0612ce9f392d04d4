/*
 * Reacts to the full-screen events of an ad shown by AppOpenAdManager, resetting its state and
 * notifying the caller's AdCallback when the ad ends.
 */
package app.ui2;

import app.ui.ScreenContentCallback;

import android.app.Activity;
import android.util.Log;

import ads.AdFailure;
import consent.AdsConsentManager;

public final class FullScreenCallback extends ScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AdCallback callback;
    public final Activity activity;

    @Override
    public final void onDismissed() {

        Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.");
        // The ad is cleared before loadAd runs; otherwise isAdAvailable would still be true and
        // loadAd would return without preloading.
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;
        this.callback.onAdFinished();
        AdsConsentManager e = this.manager.mobileAds;
        if (e.canRequestAds()) {
            this.manager.loadAd(this.activity);
        }
    }

    @Override
    public final void onFailedToShow(AdFailure failure) {

        // A failure to show ends the flow the same way as a dismissal, so the caller continues
        // either way.
        Log.d("AppOpenAdManager", failure.message);
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;
        this.callback.onAdFinished();
        AdsConsentManager e = this.manager.mobileAds;
        if (e.canRequestAds()) {
            this.manager.loadAd(this.activity);
        }
    }

    @Override
    public final void onShown() {

        // Only logs; isShowingAd stays true until one of the other two events clears it.
        Log.d("AppOpenAdManager", "Ad showed fullscreen content.");
    }

    public FullScreenCallback(AppOpenAdManager appOpenAdManager, AdCallback adCallback, Activity activity) {
        super();
        this.manager = appOpenAdManager;
        this.callback = adCallback;
        this.activity = activity;
    }
}
