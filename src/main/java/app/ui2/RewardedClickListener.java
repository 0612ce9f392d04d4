/*
 * Positive button of the rewarded-ad prompt: it closes the dialog, logs whether a rewarded ad is
 * ready, and either shows that ad or starts loading one.
 */
package app.ui2;

import android.content.DialogInterface;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.AdManager;
import rewards.RewardCallback;
import tasks.TaskCallback;

public final class RewardedClickListener implements DialogInterface.OnClickListener {

    public final BaseActivity owner;
    public final RewardCallback callback;

    public RewardedClickListener(BaseActivity owner, RewardCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity owner = this.owner;
        dialog.dismiss();
        AdManager adManager = AdManager.getInstance();
        AdManager.logEvent("rewarded_Show", adManager.rewardedAd == null ? "rewarded null" : "rewarded not null");
        // The callback is stored on the AdManager before either branch, so it is set whether the
        // ad shows now or a load is started.
        adManager.callback = callback;
        RewardedAd rewardedAd = adManager.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.b(owner, new TaskCallback(17, adManager));
        } else {
            adManager.loadRewarded();
        }
    }

}
