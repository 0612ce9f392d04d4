/*
 * Turns a click into a back press on the creation screen. The listener holds the activity and a
 * mode, and every mode ends in the activity's onBackPressed, so the mode does not change the
 * outcome.
 */
package app.ui2;

import android.view.View;

import com.melnomex.photosuit.CreationActivity;

import callbacks.ClickCallback;

public final class BackClickListener implements ClickCallback {

    public final int mode;
    public final CreationActivity activity;

    public BackClickListener(CreationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;

            default:
                activity.onBackPressed();
                break;
        }
    }
}
