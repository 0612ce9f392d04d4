/*
 * Runs when a remote config fetch task completes. On success it copies selected values from the
 * MainActivity's remoteConfig into the app's shared preferences, where other code reads them under
 * the preference keys rather than the config keys. On failure it only shows a toast and leaves the
 * stored values unchanged.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.melnomex.photosuit.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import prefs.Prefs;

public final class RemoteConfigListener implements OnCompleteListener {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task task) {

        int i = MainActivity.DEFAULT_FLAG;
        MainActivity activity2 = activity;
        if (task.isSuccessful()) {
            // Each value is written through its own editor and apply call, which saves to memory
            // at once and to disk in the background; a later write of the same key overwrites the
            // earlier one.
            Prefs.getInstance().preferences.edit()
                    .putString("privacypolicyurl", activity2.remoteConfig.getString("privacypolicyurl")).apply();
            Prefs.getInstance().preferences.edit()
                    .putBoolean("inappshowonmenu", activity2.remoteConfig.getBoolean("wedding_dress_inapp_visibility_menu")).apply();
            Prefs.getInstance().preferences.edit()
                    .putBoolean("inappshowonshare", activity2.remoteConfig.getBoolean("wedding_dress_inapp_visibility_share")).apply();
            // The access token is stored as an ordinary preference string.
            String token = activity2.remoteConfig.getString("accesstoken");
            Prefs.getInstance().preferences.edit()
                    .putString("gitaccestosbcbdvbbv", token).apply();
            Prefs.getInstance().preferences.edit()
                    .putString("appprocbjhsmotionurl", activity2.remoteConfig.getString("apppromotionurl")).apply();
            Prefs.getInstance().preferences.edit()
                    .putString("stickersremotepath", activity2.remoteConfig.getString("stickers_remote_path")).apply();
            Prefs.getInstance().preferences.edit()
                    .putString("stickersfilepath", activity2.remoteConfig.getString("stickers_file_path")).apply();
            Prefs.getInstance().preferences.edit()
                    .putString("suitRemotePath", activity2.remoteConfig.getString("suit_remote_base_path")).apply();
            Prefs.getInstance().preferences.edit()
                    .putString("suitFilePath", activity2.remoteConfig.getString("suit_file_name")).apply();
            Prefs.getInstance().preferences.edit()
                    .putString("bgremotepath", activity2.remoteConfig.getString("bg_remote_base_path")).apply();
            Prefs.getInstance().preferences.edit()
                    .putString("bggFilePath", activity2.remoteConfig.getString("bg_filepath")).apply();
            Prefs.getInstance().preferences.edit()
                    .putString("promotionalapps", activity2.remoteConfig.getString("promotional_apps")).apply();
            Prefs.getInstance().preferences.edit()
                    .putBoolean("showapppromotion", activity2.remoteConfig.getBoolean("show_app_promotion")).apply();
            // Example: a config value of 25 stores 25, while an empty or non-numeric value throws
            // NumberFormatException, which is logged, and the previously stored restrvercode is
            // kept.
            try {
                // Appending the empty string leaves the value unchanged.
                int versionCode = Integer.parseInt(activity2.remoteConfig.getString("restrictedversioncode").concat(""));
                Prefs.getInstance().preferences.edit()
                        .putInt("restrvercode", versionCode).apply();
            } catch (NumberFormatException ex) {
                Log.e(activity2.getClass().getName(), "RemoteConfig.NumberFormatException:" + ex.getMessage());
            }
        } else {
            // Earlier stored values remain, so readers keep using the last successful fetch or
            // their defaults.
            Toast.makeText(activity2, "Task Unsuccessful", Toast.LENGTH_SHORT).show();
        }

    }

    public RemoteConfigListener(MainActivity activity) {
        this.activity = activity;
    }
}
