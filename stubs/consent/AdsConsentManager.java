package consent;

import android.content.Context;

/**
 * Part of the AdMob stand-in: the consent manager over Google's User Messaging Platform (not
 * served here). No consent form applies, because the stand-in requests and collects nothing (UMP's
 * NOT_REQUIRED), so ad requests may go out; they all fail.
 */
public final class AdsConsentManager {
    public static AdsConsentManager instance;

    public static synchronized AdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsConsentManager();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return true;
    }
}
