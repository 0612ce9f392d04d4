/*
 * Show-lifecycle callbacks; FullScreenCallback casts the manager's interstitial listener to this
 * type.
 */
package ads;

public interface AdEventListener {
    void onAdShown();

    void onAdDismissed();

    void onAdFailedToShow();
}
