package ads;

/**
 * Part of the AdMob stand-in: AdError (a failed show) under the name the app-open code uses (the
 * interstitial and rewarded code names the same SDK type adsdk.ShowError).
 */
public final class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}
