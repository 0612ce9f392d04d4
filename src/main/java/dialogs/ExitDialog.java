/*
 * Each show() builds a new AlertDialog from string resources and stores it in dialog, replacing
 * any earlier one. action is read when show() builds the dialog, so changing it afterwards affects
 * only the next show().
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melnomex.photosuit.R;

/**
 * Asks before leaving a screen. The owner sets action before show(); it runs when the user
 * confirms, and "no" only closes the dialog.
 */
public final class ExitDialog {
    public final Activity activity;
    public DialogInterface.OnClickListener action;
    public AlertDialog dialog;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_msg)
                .setPositiveButton(R.string.yes_text, action)
                .setNegativeButton(R.string.no_text, null)
                .create();
        dialog.show();
    }
}
