/*
 * Base for the app's screens: it sets up shared state when created and checks a stored version
 * limit each time it resumes. onCreate publishes the activity through the static instance field,
 * builds the progress dialog that onStop later dismisses, and records the status bar height in
 * DensityUtil. onResume blocks with an update dialog unless the installed version code is newer
 * than the saved "restrvercode" preference. showRewardedDialog asks the user before a rewarded ad
 * is shown.
 */
package app.ui2;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.melnomex.photosuit.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import common.DensityUtil;
import listeners.DialogActionListener;
import prefs.Prefs;
import rewards.RewardCallback;

public abstract class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public static BaseActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        progressDialog = new ProgressDialog(this);

        // Looks up the platform's status bar height resource; an id of 0 means it was not found,
        // and 25 pixels is used instead.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        DensityUtil.statusBarHeight = (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 25;
    }

    @Override
    public void onResume() {
        super.onResume();
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only a version strictly above the stored limit passes. With stored 0 and version 12 this
        // returns, while stored 15 and version 12 goes on to the dialog. If the package lookup
        // failed, the version stays 0, so a stored 0 also leads to the dialog.
        if (versionCode > ((SharedPreferences) Prefs.getInstance().preferences).getInt("restrvercode", 0)) {
            return;
        }

        // Showing a dialog on a window that is finishing or destroyed fails, so this check comes
        // before the dialog is built.
        if (this.isFinishing() || this.isDestroyed())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.restrict_msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update,
                new DialogActionListener(1, this));
        builder.create().show();
    }

    @Override
    public final void onStop() {
        // The dialog is dismissed before super.onStop, so it does not outlive the visible window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    public final void showRewardedDialog(RewardCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.RewardedVideo_watch_title);
        builder.setMessage(R.string.rewarded_video_mesage);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.yes_text,
                new RewardedClickListener(this, callback));
        DismissClickListener dismissListener = new DismissClickListener(0);
        builder.setNegativeButton(R.string.no_text, dismissListener);
        builder.create().show();
    }
}
