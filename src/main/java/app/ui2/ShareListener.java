/*
 * Opens an app or a web page from an AppLaunchInfo result for MainActivity. If the app is
 * installed, its intent is started; otherwise the stored url opens in a viewer. Both modes give
 * this same outcome.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;

import com.melnomex.photosuit.MainActivity;

import common.AppLaunchInfo;
import results.ResultCallback;

public final class ShareListener implements ResultCallback {

    public final int mode;
    public final MainActivity activity;
    public final String url;

    public ShareListener(MainActivity activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onResult(Object o) {
        MainActivity activity = this.activity;

        switch (mode) {
            case 0:
                AppLaunchInfo action = (AppLaunchInfo) o;

                if (action.installed) {
                    activity.startActivity(action.intent);
                } else {
                    // ACTION_VIEW lets the system pick a handler for the url, such as a browser or
                    // a store app.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;

            default:
                action = (AppLaunchInfo) o;

                if (!action.installed) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    activity.startActivity(action.intent);
                }
                break;
        }
    }
}
