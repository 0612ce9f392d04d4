package com.melnomex.photosuit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import app.ui2.BackgroundTransitionTask;
import app.ui2.BaseActivity;
import app.ui2.SplashTimer;

import com.melnomex.photosuit.databinding.SplasActivityBinding;

/**
 * Splash screen: shows a spinner over a slideshow of the suits in assets/suits, counts down with
 * SplashTimer, then asks MyApp's app open ad manager and moves on to the main screen when the ad
 * flow ends (TaskCallback kind 16).
 */
public class SplasActivity extends BaseActivity {
    public Drawable[] drawables;
    public int mode = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BackgroundTransitionTask refreshTask = new BackgroundTransitionTask(this, 1);
    public SplasActivityBinding binding;
    public long remainingSeconds;
    public SplashTimer timer;

    public void navigateToMenu() {
        // The check stops a second menu launch if this runs after the activity has begun
        // finishing.
        if (!isFinishing()) {
            Intent intent = new Intent(SplasActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so back from the menu does not
            // return here.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplasActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The spinner stays visible until the countdown ends.
        ((ProgressBar) binding.view).setVisibility(View.VISIBLE);
        timer = new SplashTimer(this);
        timer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // As on the main screen: at most one slideshow post is queued.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A splash left early must not open the main screen later.
        timer.cancel();
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }
}
