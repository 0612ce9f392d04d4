/*
 * Click callback that asks its owning SuitFragment to go back to the server fragment whatever view
 * was clicked; the stored mode is not read here.
 */
package app.suit;

import android.view.View;

import callbacks.ClickCallback;

public final class BackClickListener implements ClickCallback {

    public final int mode;
    public final SuitFragment owner;

    public BackClickListener(final SuitFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        owner.returnToServerFragment();
    }
}
