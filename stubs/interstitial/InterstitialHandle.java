package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.AdFailure;
import ads.LoadFailure;
import ads.LoadRequest;
import adload.LoadCallback;
import base.FullScreenCallbackBase;
import util.AdLog;

/**
 * Part of the AdMob stand-in: InterstitialAd. load never serves one: it reports the failure to the
 * callback, so no InterstitialHandle is ever made.
 */
public final class InterstitialHandle {
    public FullScreenCallbackBase contentCallback;

    private InterstitialHandle() {
    }

    /**
     * Context and request are ignored, so every ad unit fails the same way.
     */
    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        AdLog.postFailure(adUnitId, () -> callback.onAdFailedToLoad(
                new LoadFailure(AdLog.NO_FILL_MESSAGE)));
    }

    public void setContentCallback(FullScreenCallbackBase callback) {
        this.contentCallback = callback;
    }

    /** There is no ad content to show; the callback hears so, as from a failed show. */
    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onAdFailedToShow(new AdFailure(AdLog.NO_FILL_MESSAGE));
        }
    }
}
