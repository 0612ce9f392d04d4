package ads;

/**
 * Part of the AdMob stand-in: LoadAdError (a failed ad load), the one name the app-open,
 * interstitial and rewarded code use for it.
 */
public final class LoadFailure {
    /**
     * Only a message: the SDK's LoadAdError also carries a code, a domain and response info.
     */
    public final String message;

    public LoadFailure(String message) {
        this.message = message;
    }
}
