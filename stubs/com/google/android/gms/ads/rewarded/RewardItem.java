package com.google.android.gms.ads.rewarded;

/**
 * Part of the AdMob stand-in: the reward of a rewarded ad (type of OnUserEarnedRewardListener's
 * argument). None is ever given, so nothing reads its amount or type.
 */
public interface RewardItem {
}
