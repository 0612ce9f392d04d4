/*
 * Loads and shows the app's AdMob ads from one shared instance, and also serves as a plain view
 * holder for two screens. Each load gets a fresh request from newRequest. Results come back
 * through AdLoadCallback (tagged 0 for the main interstitial, 1 for the menu one) or
 * RewardedLoadCallback, each handed this instance. showInterstitial stores the caller's listener
 * before showing, so the dismissal can reach it later. With nothing loaded, it answers at once and
 * starts a load for next time.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.melnomex.photosuit.MyApp;
import com.melnomex.photosuit.R;

import events.AppEvents;
import interstitial.InterstitialHandle;
import request.RequestBuilder;
import rewards.RewardCallback;

/**
 * Two classes in one; the constructor picks the role.
 * - Ad manager (getInstance()): banners, the main and menu interstitials and the rewarded ad.
 *   With no ad loaded, showInterstitial lets the caller go on at once.
 * - View binding of the creations and editor screens (the constructor with views and a kind):
 *   plain holder of the layout's root, banner and four more views.
 */
public final class AdManager {
    /**
     * Created lazily by getInstance; it is public, so other code can also read it directly.
     */
    public static AdManager instance;

    // Ad manager role.
    public Object interstitialListener;
    /**
     * While this is null, showInterstitial skips the ad and goes straight to the listener.
     */
    public InterstitialHandle interstitialAd;
    public InterstitialHandle menuInterstitialAd;
    /** The loaded rewarded ad, null while none is loaded. */
    public RewardedAd rewardedAd;
    /** The RewardCallback told when the rewarded ad pays out. */
    public RewardCallback callback;
    /**
     * The banner that loadBanner placed last, kept so that dispose can destroy it.
     */
    public AdView adView;

    // View binding role.
    public final int kind;
    public ConstraintLayout root;
    public AdView secondView;
    public Object thirdView;
    public Object fourthView;
    public Object fifthView;
    public Object sixthView;

    /**
     * Ad-manager constructor: kind is 0 and every view field stays null.
     */
    public AdManager() {
        this.kind = 0;
    }

    public AdManager(ConstraintLayout root, AdView secondView, View thirdView, View fourthView,
                     View fifthView, View sixthView, int kind) {
        this.kind = kind;
        this.root = root;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Synchronized, so two threads calling it first at the same moment still end up sharing one
     * instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Puts value in a Bundle under the key "message" and forwards it to AppEvents under the event
     * name name.
     */
    public static void logEvent(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("message", value);
        AppEvents.getInstance().logEvent(bundle, name);
    }

    /**
     * Every ad load gets its own request, built from RequestBuilder kind 13 and wrapped as a
     * LoadRequest.
     */
    public static LoadRequest newRequest() {
        return new LoadRequest(new RequestBuilder(13));
    }

    /** Puts a new banner into the container; it stays empty while no ad is served. */
    public void loadBanner(Context context, LinearLayout container) {
        AdView view = new AdView(context);
        view.setAdUnitId(context.getString(R.string.admob_banner));
        // Clearing first leaves exactly one banner in the container when this is called again for
        // the same container.
        container.removeAllViews();
        container.addView(view);
        view.loadAd(newRequest());
        adView = view;
    }

    /**
     * Shows the main interstitial, and the listener is told when it is gone. With none loaded the
     * listener is told at once and a new one is requested for the next time.
     */
    public void showInterstitial(Activity activity, AdEventListener listener) {
        InterstitialHandle ad = interstitialAd;
        if (ad != null) {
            // Stored before show, so the listener can be reached when the ad reports its
            // dismissal; any earlier listener is replaced.
            interstitialListener = listener;
            ad.show(activity);
        } else {
            if (listener != null) {
                listener.onAdDismissed();
            }
            // The listener has already run by this point, so the caller never waits for this load.
            loadInterstitial();
        }
    }

    public void loadInterstitial() {
        Context context = MyApp.getInstance();
        // The callback gets this instance and tag 0; loadMenuInterstitial passes 1, which is how
        // the two loads are told apart.
        InterstitialHandle.load(context, context.getString(R.string.admob_interstitial), newRequest(),
                new AdLoadCallback(this, 0));
    }

    public void loadMenuInterstitial() {
        Context context = MyApp.getInstance();
        InterstitialHandle.load(context, context.getString(R.string.admob_menu_interstitial), newRequest(),
                new AdLoadCallback(this, 1));
    }

    public void loadRewarded() {
        Context context = MyApp.getInstance();
        // The callback is handed this instance, so the loaded ad can reach rewardedAd and
        // callback.
        RewardedAd.load(context, context.getString(R.string.admob_rewarded), newRequest(), new RewardedLoadCallback(this));
    }

    /** Destroys the last banner (the main screen calls this when it goes away). */
    public void dispose() {
        // Nulling the field means a second call does nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
