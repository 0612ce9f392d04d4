package app.ui2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.CreationActivity;
import com.melnomex.photosuit.R;

import ads.AdManager;
import common.StyleUtils;
import handlers.ActionHandler;
import menu.PopupMenuInflater;
import popup.MenuModel;
import popup.PopupHelper;
import text.StyledTextView;

/**
 * One listener shared by several screens. kind picks the behaviour, and target must be the type
 * that kind casts to: CreationActivity for 0, StyledTextView for 2.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int kind;
    public final Object target;

    public GestureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (kind) {
            case 0:
            case 1:
                // Returning true reports a single tap as handled for kinds 0 and 1.
                return true;

            default:
                return super.onSingleTapUp(e);
        }
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        switch (kind) {
            case 0:
                super.onLongPress(e);
                CreationActivity creationActivity = (CreationActivity) target;
                // Finds the row under the press. A press between rows gives null, and no menu is
                // shown.
                View v = ((RecyclerView) creationActivity.binding.content).B(e.getX(), e.getY());
                if (v != null) {
                    AdManager smallNative = new AdManager(creationActivity, v, null);
                    new PopupMenuInflater((Context) smallNative.context).inflate(R.menu.creation_item_long_click, (MenuModel) smallNative.menu);
                    smallNative.callback = new ActionHandler(this, 5, e);
                    PopupHelper popupHelper = (PopupHelper) smallNative.delegate;
                    // the popup can only be shown when it is already visible or has an anchor view
                    boolean shown;
                    if (!popupHelper.isShowing()) {
                        View anchor = popupHelper.anchor;
                        shown = false;
                        if (anchor != null) {
                            popupHelper.showPopup(0, 0, false, false);
                            shown = true;
                        }
                    } else {
                        shown = true;
                    }
                    if (!shown) {
                        // Without an anchor the menu cannot be placed, so this fails loudly
                        // instead of doing nothing.
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;

            default:
                super.onLongPress(e);
                break;
        }
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {

        switch (kind) {
            case 2:
                // Records the double-tapped text view as the selected one before the default
                // handling runs.
                StyleUtils.selectedView = (StyledTextView) target;
                return super.onDoubleTap(e);

            default:
                return super.onDoubleTap(e);
        }
    }
}
