/*
 * Click listener that dispatches on kind. For 6 it casts owner to TextStyleFragment and passes the
 * clicked view's tag, unboxed to an int, to the preview's setFont.
 */
package app.click;

import android.view.View;

import app.suit.TextStyleFragment;

/**
 * Click listeners in one class; kind says which. Kind 6: a font button of the
 * text tool; its tag is the font's index, which the preview takes.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 6:
                ((TextStyleFragment) owner).previewText.setFont((Integer) v.getTag());
                break;
            default:
                break;
        }
    }
}
