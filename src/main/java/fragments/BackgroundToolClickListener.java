/*
 * Routes a tap on one option of the background tool bar to the owner fragment, the action being
 * chosen by the kind fixed at construction.
 */
package fragments;

import android.view.View;

import callbacks.ClickCallback;

/**
 * Options of the background tool bar: 0 leaves it, 1 opens the colour tool, any other kind the
 * online backgrounds.
 */
public final class BackgroundToolClickListener implements ClickCallback {
    public final int kind;
    public final LocalBackgroundFragment owner;

    public BackgroundToolClickListener(LocalBackgroundFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 passes the bar's own tag, bglocalfragment, to the owner's removeOnBack.
                owner.removeOnBack("bglocalfragment");
                break;
            case 1:
                // With no host (not attached) the click does nothing.
                if (owner.host != null) {
                    owner.host.openToolFragment("color_bglocalfragment");
                }
                break;
            // Every kind other than 0 and 1 lands here, though the owner only passes 2.
            default:
                if (owner.host != null) {
                    owner.host.openToolFragment("bg_serverfragment");
                }
                break;
        }
    }
}
