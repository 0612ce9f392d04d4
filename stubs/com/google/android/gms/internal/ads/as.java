package com.google.android.gms.internal.ads;

/**
 * Part of the AdMob stand-in: NativeAd under its R8 name. The app only names the type (the ad it
 * hands to TemplateView); no native ad ever loads, so none is made.
 */
public final class as {
    private as() {
    }
}
