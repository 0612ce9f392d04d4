/*
 * Routes a click by kind: kind 0 reads the tapped ImageButton's Integer tag as a background colour
 * for the owner's text preview, and any other kind runs a circular-reveal click action on the
 * view.
 */
package app.suit;

import app.ui.AnimUtilsKt;
import callbacks.ClickCallback;

import android.view.View;
import android.widget.ImageButton;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                int backColor = (Integer) ((ImageButton) v).getTag();
                ((TextStyleFragment) target).previewText.setTextBackground(backColor);
                break;
            default:
                AnimUtilsKt.showWithCircularReveal(v, (ClickCallback) target);
                break;
        }
    }
}
