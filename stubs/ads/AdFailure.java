package ads;

/**
 * Part of the AdMob stand-in: AdError (a failed show), the one name the app-open, interstitial and
 * rewarded code use for it.
 */
public final class AdFailure {
    /**
     * Only a message: the SDK's AdError also carries a code and a domain.
     */
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}
