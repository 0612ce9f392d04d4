/*
 * Reacts to full-screen show events for one AdManager slot chosen by type: 0 is the interstitial,
 * 1 the rewarded ad, and any other value the menu interstitial. Showing clears the slot at once.
 * Dismissal clears it and starts the matching load again, so a fresh ad can arrive for the next
 * show. Only type 0 notifies the AdEventListener held in interstitialListener, and only on
 * dismissal and on show failure.
 */
package ads;

import base.FullScreenCallbackBase;

public final class FullScreenCallback extends FullScreenCallbackBase {
    public final int type;
    public final AdManager owner;

    public FullScreenCallback(AdManager adManager, int i) {
        this.type = i;
        this.owner = adManager;
    }

    @Override
    public final void onAdDismissed() {
        switch (this.type) {
            case 0:
                // The listener is null when none was set after the last interstitial load, so it
                // is checked before use.
                AdEventListener listener = (AdEventListener) this.owner.interstitialListener;
                if (listener != null) {
                    listener.onAdDismissed();
                }
                AdManager.logEvent("interstitial_onAdDismissed", "onAdDismissedFullScreenContent");
                // The slot is emptied before loadInterstitial runs; AdLoadCallback fills it again
                // only if that load succeeds.
                this.owner.interstitialAd = null;
                this.owner.loadInterstitial();
                return;
            case 1:
                AdManager adManager = this.owner;
                AdManager.logEvent("rewarded_AdDismissed", "onAdDismissedFullScreenContent");
                adManager.rewardedAd = null;
                adManager.loadRewarded();
                return;
            default:
                AdManager adManager2 = this.owner;
                AdManager.logEvent("menuInterstitial_AdDismissed", "onAdDismissedFullScreenContent");
                adManager2.menuInterstitialAd = null;
                adManager2.loadMenuInterstitial();
                return;
        }
    }

    @Override
    public final void onAdFailedToShow(AdFailure error) {
        String str = error.message;
        // Failure handling differs by slot: the interstitial keeps its handle and only notifies
        // the listener, the rewarded slot is emptied, and the menu interstitial only logs. None of
        // them reloads here.
        switch (this.type) {
            case 0:
                AdManager.logEvent("interstitial_adFailedToShow", "error:" + str);
                AdEventListener adEventListener = (AdEventListener) this.owner.interstitialListener;
                if (adEventListener != null) {
                    adEventListener.onAdFailedToShow();
                    return;
                }
                return;
            case 1:
                AdManager adManager = this.owner;
                AdManager.logEvent("rewarded_FailedToShow", str);
                adManager.rewardedAd = null;
                return;
            default:
                AdManager.logEvent("menuInterstitial_AdFailedToShow", str);
                return;
        }
    }

    @Override
    public final void onAdShown() {
        switch (this.type) {
            case 0:
                AdManager adManager = this.owner;
                AdManager.logEvent("interstitial_AdShowFull", "onAdShowedFullScreenContent");
                adManager.interstitialAd = null;
                return;
            case 1:
                AdManager adManager2 = this.owner;
                AdManager.logEvent("rewarded_AdShowed", "onAdShowedFullScreenContent");
                adManager2.rewardedAd = null;
                return;
            default:
                AdManager adManager3 = this.owner;
                AdManager.logEvent("menuInterstitial_AdShowedFull", "onAdShowedFullScreenContent");
                adManager3.menuInterstitialAd = null;
                return;
        }
    }
}
