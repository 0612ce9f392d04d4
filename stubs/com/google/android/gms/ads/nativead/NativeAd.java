package com.google.android.gms.ads.nativead;

/**
 * Part of the AdMob stand-in: NativeAd. The app only names the type (the ad it
 * hands to TemplateView); no native ad ever loads, so none is made.
 */
public final class NativeAd {
    private NativeAd() {
    }
}
