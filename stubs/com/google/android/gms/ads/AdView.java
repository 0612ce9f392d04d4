package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.LoadRequest;
import util.AdLog;

/**
 * Part of the AdMob stand-in: the banner view, inflatable from layouts. A load never serves a
 * banner: the failure is logged and the view stays empty, as an AdView without fill does.
 */
public class AdView extends FrameLayout {
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(LoadRequest request) {
        // No request is sent and no listener is told of the failure; only a log line records it.
        AdLog.logNoFill(adUnitId);
    }

    /** Nothing to release: the view never holds an ad. */
    public void destroy() {
    }
}
