/*
 * Handles a dialog button press by kind; only kind 1 acts, and which button was pressed is not
 * checked.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ui2.BaseActivity;

/**
 * Dialog button listener merged by kind. Kind 1: the restricted-version dialog's "update" button
 * opens the app's store page.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public DialogActionListener(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                // The store page is keyed by this app's own package name at run time, so it always
                // matches the installed package.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                break;
            default:
                break;
        }
    }
}
