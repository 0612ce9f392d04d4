package nativead;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Part of the AdMob stand-in: NativeAd.OnNativeAdLoadedListener. No native ad ever loads, so it is
 * never called.
 */
public interface NativeAdListener {
    void onNativeAdLoaded(NativeAd nativeAd);
}
