/*
 * Receives the result of an app open ad load started by AppOpenAdManager.loadAd and writes it back
 * into that manager's public fields.
 */
package app.ui2;

import android.util.Log;

import ads.LoadFailure;
import appopen.OpenAdLoadCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AdLoadCallback extends OpenAdLoadCallback {
    public final AppOpenAdManager manager;

    @Override
    public final void onLoadFailed(LoadFailure failure) {

        Log.d("AppOpenAdManager", failure.message);
        // Clearing the flag lets a later loadAd call retry; otherwise loadAd keeps returning
        // early.
        this.manager.isLoading = false;
    }

    @Override
    public final void onLoaded(Object ad) {
        AppOpenAd ad2 = (AppOpenAd) ad;

        Log.d("AppOpenAdManager", "Ad was loaded.");
        this.manager.appOpenAd = ad2;
        this.manager.isLoading = false;
        // The timestamp starts the four-hour window that isAdAvailable checks.
        this.manager.loadTime = new Date().getTime();
    }

    public AdLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }
}
