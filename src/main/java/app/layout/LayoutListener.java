/*
 * Reacts to every global layout pass of the view tree it is registered on. For kind 4 it measures
 * the soft keyboard as the root view's height minus the bottom of the visible window frame.
 */
package app.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.suit.TextStyleFragment;
import app.util.DensityUtil;

/**
 * Global-layout listeners in one class; kind says which. Kind 4: the text tool.
 * When the soft keyboard is up, the menu area below the tabs takes the keyboard's height, so the
 * font, colour and background panels fill the place the keyboard leaves.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;

    public LayoutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 4: {
                TextStyleFragment fragment = (TextStyleFragment) owner;
                View root = fragment.getView();
                // The listener can fire after the fragment's view is gone or before
                // menuContentView is set; in either case nothing is measured.
                if (root == null || fragment.menuContentView == null) {
                    return;
                }
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // For example, a 2000 px root view with the visible frame ending at 1200 gives 800
                // px of keyboard.
                int keyboardHeight = root.getRootView().getHeight() - visible.bottom;
                // Less than 100dp below the visible frame is a navigation bar, not a keyboard.
                if (keyboardHeight > DensityUtil.dpToPx(100f)) {
                    ViewGroup.LayoutParams params = fragment.menuContentView.getLayoutParams();
                    // setLayoutParams requests another layout pass, which fires this listener
                    // again; skipping an unchanged height stops that from repeating.
                    if (params.height != keyboardHeight) {
                        params.height = keyboardHeight;
                        fragment.menuContentView.setLayoutParams(params);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
