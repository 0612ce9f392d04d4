/*
 * Builds the home screen. onCreate inflates the layout, loads a banner and routes each tile, exit
 * button and promotion click to a MainClickListener told apart by an integer code. It then starts
 * a remote config fetch-and-activate chain, a temp-directory task and the optional promotion. A
 * single main-thread Handler shares refreshTask across the lifecycle: onResume posts it, while
 * onPause and onDestroy cancel it. Back presses go through ExitDialog once onCreate has built it.
 * The options menu handles rating, privacy, sharing, feedback and viewing creations.
 */
package com.melnomex.photosuit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.ui.AnimUtilsKt;
import util.DeferredAction;
import app.ui2.BackgroundTransitionTask;
import app.ui2.BaseActivity;
import app.ui2.FailureHandler;
import app.ui2.MainClickListener;
import app.ui2.RemoteConfigListener;
import app.ui2.ShareListener;

import androidx.activity.result.contract.ActivityResultContracts;

import crop.BitmapCache;

import com.google.android.material.appbar.MaterialToolbar;

import ops.TaskOp;

import events.AppEvents;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import core.FirebaseAppHolder;

import fetch.FetchTask;

import dialogs.ExitDialog;

import prefs.Prefs;

import config.ConfigCallback;
import config.RemoteConfig;
import config.RemoteConfigComponent;
import config.SettingsUpdateTask;

import promo.DensityUtil;

import crash.CrashReporter;

import remote.ConfigFetcher;
import remote.ConfigSettings;

import com.melnomex.photosuit.databinding.ActivityMainBinding;

import actions.ActionRunnable;

import storage.TempDirTask;

import ads.AdManager;

import java.io.File;

public class MainActivity extends BaseActivity {
    public RemoteConfig remoteConfig;
    public static final int DEFAULT_FLAG = 0;
    public int mode = 0;
    public Drawable[] drawables;
    /**
     * Bound to the main looper, so refreshTask always runs on the UI thread; onResume, onPause and
     * onDestroy all use this one handler to post or cancel it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BackgroundTransitionTask refreshTask = new BackgroundTransitionTask(this, 0);

    public ActivityMainBinding binding;

    public ExitDialog exitDialog;

    public MainActivity() {
        // Registration happens in the constructor because activity result callbacks must be
        // registered before the activity reaches STARTED; picked content is delivered to
        // MainClickListener with code 4.
        registerForActivityResult(new ActivityResultContracts.GetContent(), new MainClickListener(this, 4));
    }

    @Override
    public void onBackPressed() {
        // exitDialog stays null until the end of onCreate, so an early back press falls straight
        // through to the default behaviour.
        if (exitDialog != null) {
            // The real back press is deferred into the dialog's action, so the activity only
            // closes when that action fires.
            exitDialog.action = (dialog, which) -> super.onBackPressed();
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar((MaterialToolbar) binding.toolbar);

        AdManager.getInstance().loadBanner(this, binding.mainInclude.bannerContainer);
        AnimUtilsKt.setOnClickAction(binding.mainInclude.galleryLayout, new MainClickListener(this, 0));
        AnimUtilsKt.setOnClickAction(binding.mainInclude.cameraLayout, new MainClickListener(this, 1));
        AnimUtilsKt.setOnClickAction(binding.mainInclude.creationsLayout, new MainClickListener(this, 2));

        AnimUtilsKt.setOnClickAction(binding.mainInclude.exitBtn, new MainClickListener(this, 3));

        Bundle bundle = new Bundle();
        bundle.putString("location", "MainActivity");
        AppEvents.getInstance().logEvent(bundle, "Main_onCreate");


        FirebaseAppHolder app = FirebaseAppHolder.getInstance();
        // Runs before any component lookup so a deleted app instance fails here rather than deeper
        // in the config code.
        app.checkNotDeleted();
        remoteConfig = ((RemoteConfigComponent) app.components.get(RemoteConfigComponent.class)).getDefault();
        if (remoteConfig != null) {
            // Apply a one-hour minimum fetch interval, then fetch and activate the remote values.
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            builder.setMinimumFetchIntervalInSeconds(3600L);
            FirebaseRemoteConfigSettings settings = builder.build();

            // Applies the new settings asynchronously on the config executor; the fetch below is
            // not chained to this task.
            Tasks.call(remoteConfig.executor, new SettingsUpdateTask(remoteConfig, 0, settings));

            ConfigFetcher fetcher = remoteConfig.fetcher;
            ConfigSettings metadata = fetcher.metadata;
            // Falls back to ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL when the metadata
            // preferences hold no stored interval.
            long minimumFetchInterval = metadata.prefs.getLong("minimum_fetch_interval_in_seconds",
                    ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL);
            // Reads the cached config first, then runs FetchTask on the fetcher's executor with
            // the interval just read, then TaskOp(26) on success.
            Task fetchTask = fetcher.cache.get()
                    .continueWithTask(fetcher.executor, new FetchTask(2, minimumFetchInterval, fetcher))
                    .onSuccessTask(new TaskOp(26));
            // Activation runs only if every step of the fetch chain succeeded; a failure skips it
            // and surfaces to the listeners below.
            Task activateTask = fetchTask.onSuccessTask(remoteConfig.executor, new ConfigCallback(remoteConfig));
            // The complete listener fires on both success and failure, so failures reach
            // RemoteConfigListener as well as FailureHandler.
            activateTask.addOnCompleteListener(new RemoteConfigListener(this));
            activateTask.addOnFailureListener(new FailureHandler(0, this));
        } else {
            Toast.makeText(this, "Remote is Unavailable Right Now", Toast.LENGTH_SHORT).show();
        }

        // getTempDir creates the temp directory if it is missing before the task receives the
        // path.
        new DeferredAction(14).execute(new TempDirTask(MyApp.getInstance().getTempDir(), 3), new TaskOp(29));

        try {
            // The promotion flag defaults to false, so both promo views are hidden unless the
            // preference was set to true.
            if (Prefs.getInstance().preferences.getBoolean("showapppromotion", false)) {
                DensityUtil.showPromotion(this, new MainClickListener(this, 5));
            } else {
                binding.mainInclude.promoTitle.setVisibility(View.GONE);
                binding.mainInclude.promoLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception is logged and reported instead of thrown, so onCreate still reaches
            // the exit dialog setup below.
            Log.d("MainActivity", "showInAppAd: Exception:" + e.getMessage());
            CrashReporter.getInstance().recordException(new Throwable("showInAppAd: Exception:" + e.getMessage()));
        }

        exitDialog = new ExitDialog(this);


    }


    @Override
    public void onDestroy() {
        // Cancels the pending refresh before teardown so it cannot run against a destroyed
        // activity.
        handler.removeCallbacks(refreshTask);

        super.onDestroy();

        AdManager.getInstance().dispose();

        BitmapCache.getInstance().disposeBitmaps();
    }


    public String getReferrerParams() {
        // Percent-encodes the separators, %3D for = and %26 for &; with an app name of X the
        // result is &referrer=utm_source%3DX%26utm_medium%3Dicon%26utm_content%3DX. The app name
        // itself is inserted unencoded.
        String referrer = "&referrer=" + "utm_source%3D"+getString(R.string.app_name)+"%26" +
                "utm_medium%3D"+"icon%26" +
                "utm_content%3D"+getString(R.string.app_name);
        return referrer;
    }


    public void openCreations() {
        Bundle bundle = new Bundle();
        bundle.putString("location", "main_activity");
        AppEvents.getInstance().logEvent(bundle, "creation_click");

        // getCreatedPhotoDir creates the folder if needed; listFiles returns null on an I/O error,
        // which is handled like an empty folder.
        File file = new File(MyApp.getInstance().getCreatedPhotoDir());
        File[] listFile = file.listFiles();
        // CreationActivity opens only when at least one entry exists; otherwise the user is told
        // to create an image first.
        if (listFile != null && listFile.length > 0) {
            startActivity(new Intent(this, CreationActivity.class));
        } else {
            Toast.makeText(this, com.melnomex.photosuit.R.string.create_image_first, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onPause() {
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps at most one refresh queued, even if onResume runs twice
        // without an onPause between.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_rate) {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            // The menu rate action passes the bare store URL with DEFAULT_FLAG (0), whereas
            // rateApp passes the caller's string with flag 1.
            new DeferredAction(14).execute(new ActionRunnable(this, 13, url), new ShareListener(this, url, DEFAULT_FLAG));
            return true;
        } else if (item.getItemId() == R.id.action_privacy) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://apps.example/privacy.html")));
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // NEW_TASK is set on the send intent that the chooser wraps.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String string = MainActivity.this.getResources().getString(R.string.app_name);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, string + "");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey!\nTry this awesome app '" + MainActivity.this.getResources().getString(R.string.app_name) + "' at\nhttps://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share Via"));
            return true;
        } else if (item.getItemId() == R.id.action_feedback) {
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@apps.example"});
            Email.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getResources().getString(R.string.email_subject));
            Email.setType("plain/text");
            Email.putExtra(Intent.EXTRA_TEXT, "" + MainActivity.this.getResources().getString(R.string.email_msg));
            startActivity(Intent.createChooser(Email, MainActivity.this.getResources().getString(R.string.chooser_text)));
            return true;
        } else if (item.getItemId() == R.id.action_viewcreations) {
            openCreations();
            return true;
        }
        // Unhandled items go to the superclass, which reports them as not consumed.
        return super.onOptionsItemSelected(item);
    }

    public void rateApp(String ref) {
        // Same deferred action as the menu rate item, but with the given string and flag 1 handed
        // to ShareListener.
        new DeferredAction(14).execute(new ActionRunnable(this, 13, ref), new ShareListener(this, ref, 1));
    }


}
