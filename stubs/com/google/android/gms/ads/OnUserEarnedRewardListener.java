package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Part of the AdMob stand-in: the listener a rewarded ad would call on a reward. The stand-in never
 * rewards, so it is never called.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
