/*
 * Dialog click listener that ignores which button was pressed. It casts owner to EditorActivity
 * and passes it to EditorActivity.superBackPressed, so owner must be that activity or the click
 * throws.
 */
package actions;

import android.content.DialogInterface;

import com.melnomex.photosuit.EditorActivity;

/**
 * Confirm action of an exit dialog. Kind 23: the editor leaves through its inherited back
 * handling.
 */
public final class ExitAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public ExitAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 23 is the only one created.
        EditorActivity.superBackPressed((EditorActivity) owner);
    }
}
