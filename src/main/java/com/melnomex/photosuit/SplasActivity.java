package com.velrenix.womensaree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melnomex.photosuit.R;

/**
 * Splash screen that loads the menu interstitial and moves on to the menu when the load fails.
 */
public class SplasActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    private ProgressBar progressBar;

    private void navigateToMenu() {
        // The check stops a second menu launch if this runs after the activity has begun
        // finishing.
        if (!isFinishing()) {
            Intent intent = new Intent(SplasActivity.this, WomenSareMenu.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so back from the menu does not
            // return here.
            finish();
        }
    }

    private void setAdCallback() {
        // Call this only after interstitialAd has been assigned; it dereferences the field
        // directly.
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        super.onAdDismissedFullScreenContent();
                        // An interstitial can be shown only once, so the reference is dropped
                        // after dismissal and after showing.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        super.onAdShowedFullScreenContent();
                        interstitialAd = null;
                    }
                });
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_menu_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // The field is assigned before setAdCallback, which reads it.
                        SplasActivity.this.interstitialAd = interstitialAd;
                        SplasActivity.this.setAdCallback();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // On a failed load, nothing further waits for an ad, so navigation happens
                        // here.
                        SplasActivity.this.interstitialAd = null;
                        SplasActivity.this.navigateToMenu();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splas_activity);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The spinner stays visible while the ad request is pending.
        progressBar.setVisibility(View.VISIBLE);
        loadInterstitialAd();
    }
}
