/*
 * Click callback that always calls removeOnBack on its BackgroundFragment. The constructor's mode
 * is accepted but not stored, so every instance behaves the same.
 */
package app.suit;

import android.view.View;

import callbacks.ClickCallback;

/**
 * Click callback of the online-background screen's two header icons: both close the screen, as
 * BackClickListener does for the online suits (the int only tells the icons apart).
 */
public final class ImageClickListener implements ClickCallback {
    public final BackgroundFragment owner;

    public ImageClickListener(final BackgroundFragment owner, final int mode) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        // The name only labels the logged event; removeOnBack pops the screen's own entry.
        owner.removeOnBack("BackgroundServerFragment");
    }
}
