/*
 * Process-wide singleton that hands out app-private folders, creating them on demand, and connects
 * Firebase Analytics to AppEvents. It listens to activity starts to remember the current
 * foreground activity. It also observes the process lifecycle so that each time the whole app
 * comes to the foreground, AppOpenAdManager is asked to show an ad over that activity. getInstance
 * returns null until onCreate has assigned instance.
 */
package com.melnomex.photosuit;

import text.PathUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.analytics.FirebaseAnalytics;

import events.AppEvents;

import app.ui2.AppOpenAdManager;
import app.ui2.EmptyAdCallback;

import java.io.File;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public static MyApp instance;
    public FirebaseAnalytics analytics;
    public AppOpenAdManager appOpenManager;
    /**
     * Written only in onActivityStarted and read in the process-level onStart; it stays null until
     * the first activity starts.
     */
    public Activity currentActivity;

    public static synchronized MyApp getInstance() {
        return instance;
    }

    public String getCreatedPhotoDir() {
        // Builds filesDir plus the separator plus CreatedPhoto; the path is returned whether or
        // not mkdirs succeeds.
        String path = PathUtils.join(new StringBuilder().append(getFilesDir().getAbsolutePath()), File.separator, "CreatedPhoto");
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public String getTempDir() {
        // Same scheme as getCreatedPhotoDir, using the tempororyfiles folder name exactly as
        // written.
        String path = PathUtils.join(new StringBuilder().append(getFilesDir().getAbsolutePath()), File.separator, "tempororyfiles");
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset the VM policy to a default one without checks.
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .build());

        analytics = FirebaseAnalytics.getInstance(this);
        // AppEvents logs through this analytics instance, so it must be set before any activity
        // calls logEvent.
        AppEvents.getInstance().analytics = analytics;
        // Register the interface that overrides some the Activity lifecycle events.
        registerActivityLifecycleCallbacks(this);
        // Assigned only after analytics and lifecycle callbacks are set up; code calling
        // getInstance earlier gets null.
        instance = this;
        // Register the interface to listen for whole app lifecycle events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Created last, but before any activity starts, which is when onActivityStarted first
        // reads isShowingAd.
        appOpenManager = new AppOpenAdManager(this);
    }

    /**
     * Implement ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Track the started activity only while no app open ad is showing.
        if (!appOpenManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Runs when the app as a whole enters the foreground, not on every activity change, and
        // passes the last activity tracked while no ad was showing.
        appOpenManager.showAdIfAvailable(currentActivity, new EmptyAdCallback());
    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }
}
