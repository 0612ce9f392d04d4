package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import ads.AdFailure;
import ads.LoadFailure;
import ads.LoadRequest;
import adload.LoadCallback;
import base.FullScreenCallbackBase;
import util.AdLog;

/**
 * Part of the AdMob stand-in: RewardedAd (static load; b = show; c.v = the full-screen content
 * callback). Loading never serves an ad and a rewarded ad never rewards: the failure goes to the
 * load callback, so no RewardedAd is ever made.
 */
public final class RewardedAd {
    public final CallbackSlot c = new CallbackSlot();

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        // Every load fails with no fill; the real load makes a network request and may succeed.
        AdLog.postFailure(adUnitId, () -> callback.onAdFailedToLoad(
                new LoadFailure(AdLog.NO_FILL_MESSAGE)));
    }

    /** There is no ad content: the content callback hears a failed show and no reward is given. */
    public void b(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The reward listener is ignored; with no callback set, the show does nothing.
        if (c.v != null) {
            c.v.onAdFailedToShow(new AdFailure(AdLog.NO_FILL_MESSAGE));
        }
    }

    public static final class CallbackSlot {
        public FullScreenCallbackBase v;
    }
}
