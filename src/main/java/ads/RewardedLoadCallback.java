/*
 * Receives rewarded-ad load results for AdManager. On success it logs, stores the RewardedAd in
 * rewardedAd and attaches a type-1 FullScreenCallback through ad.c.v. On failure it logs the
 * message and clears the slot.
 */
package ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

import adload.LoadCallback;

public final class RewardedLoadCallback extends LoadCallback {
    public final AdManager owner;

    public RewardedLoadCallback(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        RewardedAd ad = (RewardedAd) obj;
        String str = ad == null ? "rewarded null" : "rewarded not null";
        AdManager.logEvent("rewarded_AdLoaded", str);
        this.owner.rewardedAd = ad;
        ad.c.v = new FullScreenCallback(this.owner, 1);
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        AdManager.logEvent("rewarded_FailedToLoad", error.message);
        this.owner.rewardedAd = null;
    }
}
