package com.google.android.gms.internal.ads;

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
 * Part of the AdMob stand-in: RewardedAd under its R8 name (static a = load; b = show; c.v = the
 * full-screen content callback). Loading never serves an ad and a rewarded ad never rewards: the
 * failure goes to the load callback, so no nu is ever made.
 */
public final class nu {
    public final CallbackSlot c = new CallbackSlot();

    private nu() {
    }

    public static void a(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        AdLog.postFailure(adUnitId, () -> callback.onAdFailedToLoad(
                new LoadFailure(AdLog.NO_FILL_MESSAGE)));
    }

    /** There is no ad content: the content callback hears a failed show and no reward is given. */
    public void b(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (c.v != null) {
            c.v.onAdFailedToShow(new AdFailure(AdLog.NO_FILL_MESSAGE));
        }
    }

    public static final class CallbackSlot {
        public FullScreenCallbackBase v;
    }
}
