/*
 * Dialog button listener that only closes the dialog. Every mode dismisses it the same way, and
 * the which argument is ignored.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}
