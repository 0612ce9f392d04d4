package adsdk;

/**
 * Part of the AdMob stand-in: LoadAdError under the name the interstitial and rewarded code uses
 * (the app-open code names the same SDK type ads.LoadFailure).
 */
public final class LoadFailure {
    public final int code;
    public final String message;

    public LoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
