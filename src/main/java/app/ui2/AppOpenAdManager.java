package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import ads.LoadRequest;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melnomex.photosuit.MyApp;
import com.melnomex.photosuit.R;

import consent.AdsConsentManager;

import java.util.Date;

import request.RequestBuilder;
import util.AdLog;
import wrapper.ObjectHolder;

/**
 * Small ad manager that loads and shows one ad at a time.
 */
public final class AppOpenAdManager {

    public final AdsConsentManager mobileAds;
    public final String adUnitId;
    public long loadTime = 0;
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowingAd = false;


    /**
     * The consent manager comes from the application singleton, not from the passed application.
     * The ad unit id is read from resources.
     */
    public AppOpenAdManager(MyApp myApplication) {
        this.mobileAds = AdsConsentManager.getInstance(MyApp.getInstance());
        this.adUnitId = myApplication.getString(R.string.admob_appopen);
    }

    /**
     * Check if ad exists and was loaded less than four hours ago.
     */
    public final boolean isAdAvailable() {
        // 14400000 ms = 4 × 3600 × 1000, i.e. four hours since loadTime.
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
    }

    public final void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable()) {
            return;
        }

        // Set before the request so that calls made during loading return early. AdLoadCallback
        // clears it on either outcome.
        isLoading = true;
        LoadRequest request = new LoadRequest(new RequestBuilder(13));
        AppOpenAd.load(
                context, adUnitId, request, new AdLoadCallback(this));
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public final void showAdIfAvailable(final Activity activity, final AdCallback onShowAdCompleteListener) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }
        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // The caller is notified before any load starts, so it never waits for an ad to
            // arrive.
            onShowAdCompleteListener.onAdFinished();
            if (mobileAds.canRequestAds()) {
                loadAd(activity);
            }
            return;
        }
        AppOpenAd ad = appOpenAd;
        // The callback is attached before showing so that dismissal or a failed show resets this
        // manager's state.
        ad.b.v = new FullScreenCallback(this, onShowAdCompleteListener, activity);
        // Set before the show call so that a repeated showAdIfAvailable returns early.
        // FullScreenCallback clears it.
        isShowingAd = true;
        try {
            ad.a.I1(new ObjectHolder(activity), ad.b);
        } catch (RemoteException e) {
            AdLog.logError("#007 Could not call remote method.", e);
            // Nothing shows: the flag is cleared, so a later call may show the ad, and the caller goes on.
            isShowingAd = false;
            onShowAdCompleteListener.onAdFinished();
        }
    }
}
