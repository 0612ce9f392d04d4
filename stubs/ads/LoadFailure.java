package ads;

/**
 * Part of the AdMob stand-in: LoadAdError under the name the app-open code uses (the interstitial
 * and rewarded code names the same SDK type adsdk.LoadFailure).
 */
public final class LoadFailure {
    public final int code;
    public final String message;

    public LoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
