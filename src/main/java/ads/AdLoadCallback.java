/*
 * Handles load results for the two interstitial slots on AdManager: type 0 fills interstitialAd,
 * and any other type fills menuInterstitialAd. A successful load logs, stores the handle and
 * attaches a FullScreenCallback of type 0 or 2, so that show events for that ad reach the manager.
 * A failed load logs the error message and clears the matching slot.
 */
package ads;

import adload.LoadCallback;
import interstitial.InterstitialHandle;

public final class AdLoadCallback extends LoadCallback {
    public final int type;
    public final AdManager owner;

    public AdLoadCallback(AdManager adManager, int i) {
        this.type = i;
        this.owner = adManager;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // Both branches cast to InterstitialHandle; the slot is chosen by type inside
        // onInterstitialLoaded.
        switch (this.type) {
            case 0:
                onInterstitialLoaded((InterstitialHandle) obj);
                return;
            default:
                onInterstitialLoaded((InterstitialHandle) obj);
                return;
        }
    }

    public final void onInterstitialLoaded(InterstitialHandle ad) {
        switch (this.type) {
            case 0:
                // A listener set before this load completes is dropped here, so FullScreenCallback
                // only notifies a listener set after the ad has loaded.
                this.owner.interstitialListener = null;
                AdManager.logEvent("interstitial_onloaded", ad != null ? "ad not null" : "ad null");
                this.owner.interstitialAd = ad;
                ad.setContentCallback(new FullScreenCallback(this.owner, 0));
                return;
            default:
                String str2 = ad != null ? "ad not null" : "ad null";
                AdManager.logEvent("menuInterstitial_AdLoaded", str2);
                this.owner.menuInterstitialAd = ad;
                ad.setContentCallback(new FullScreenCallback(this.owner, 2));
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        switch (this.type) {
            case 0:
                String str = "" + error.message;
                AdManager.logEvent("interstitial_adfailedtoload", str);
                this.owner.interstitialAd = null;
                return;
            default:
                String str2 = error.message;
                AdManager.logEvent("menuInterstitial_AdFailedToLoad", str2);
                this.owner.menuInterstitialAd = null;
                return;
        }
    }
}
