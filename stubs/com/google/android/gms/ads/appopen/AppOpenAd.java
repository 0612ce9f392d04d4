package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.RemoteException;

import ads.AdFailure;
import ads.LoadRequest;
import ads.LoadFailure;
import app.ui.ScreenContentCallback;
import appopen.OpenAdLoadCallback;
import util.AdLog;
import wrapper.ObjectHolder;

/**
 * Part of the AdMob stand-in: AppOpenAd, with the members the app calls (static load; a.I1(activity,
 * b) = show; b.v = the full-screen content callback). Loading never serves an ad: the failure goes
 * to the callback, so no AppOpenAd is ever made.
 */
public final class AppOpenAd {
    public final ShowChannel a = new ShowChannel();
    public final CallbackSlot b = new CallbackSlot();

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, LoadRequest request, OpenAdLoadCallback callback) {
        // Every load fails with no fill; the real load makes a network request and may succeed.
        AdLog.postFailure(adUnitId, () -> callback.onLoadFailed(
                new LoadFailure(AdLog.NO_FILL_MESSAGE)));
    }

    /** Where the show request goes; there is no ad content, so the slot's callback hears a failed show. */
    public static final class ShowChannel {
        public void I1(ObjectHolder activity, CallbackSlot slot) throws RemoteException {
            if (slot.v != null) {
                // Nothing is ever displayed; with no callback set, the call does nothing at all.
                slot.v.onFailedToShow(new AdFailure(AdLog.NO_FILL_MESSAGE));
            }
        }
    }

    public static final class CallbackSlot {
        public ScreenContentCallback v;
    }
}
