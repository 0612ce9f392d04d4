/*
 * Runs off the main thread as a Callable and reports whether the Play Store app is installed. It
 * returns an AppLaunchInfo that pairs that flag with a ready VIEW intent for url, and the caller
 * decides whether to start it.
 */
package actions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melnomex.photosuit.MainActivity;

import common.AppLaunchInfo;

import java.util.concurrent.Callable;

/**
 * Background check before a store link opens. Kind 13 (the only one made): is the Play Store app
 * installed? The result carries an intent that opens the link in it.
 */
public final class ActionRunnable implements Callable<AppLaunchInfo> {
    public static final String STORE_PACKAGE = "com.android.vending";

    public final MainActivity activity;
    public final int kind;
    public final String url;

    public ActionRunnable(MainActivity activity, int kind, String url) {
        this.activity = activity;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public AppLaunchInfo call() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinning the package makes the intent go only to the store app, never to a browser that
        // could also open the link.
        intent.setPackage(STORE_PACKAGE);
        boolean installed;
        try {
            // Only the thrown NameNotFoundException matters here; the returned package info is
            // discarded.
            activity.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return new AppLaunchInfo(installed, intent);
    }
}
