/*
 * Click callback that dispatches on kind. For 20 it casts owner to ColorFragment and calls
 * removeOnBack with the tag "colorfragment"; every other kind does nothing.
 */
package app.actions;

import android.view.View;

import app.suit.ColorFragment;
import callbacks.ClickCallback;

/**
 * Click actions in one class; kind says which. Kind 20: the colour tool's back
 * button closes the tool.
 */
public final class ClickAction implements ClickCallback {
    public final int kind;
    public final Object owner;

    public ClickAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 20:
                ((ColorFragment) owner).removeOnBack("colorfragment");
                break;
            default:
                break;
        }
    }
}
