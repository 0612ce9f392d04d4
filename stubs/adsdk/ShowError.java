package adsdk;

/**
 * Part of the AdMob stand-in: AdError (a failed show) under the name the interstitial and
 * rewarded code uses (the app-open code names the same SDK type ads.AdFailure).
 */
public final class ShowError {
    public final String message;

    public ShowError(String message) {
        this.message = message;
    }
}
