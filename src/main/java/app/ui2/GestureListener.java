/*
 * Gesture callbacks whose behaviour and target type both depend on kind: kind 0 expects a
 * CreationActivity and kind 2 a StyledTextView. Kinds 0 and 1 claim single taps. Kind 0 opens a
 * context menu for the grid item under a long press. Kind 2 remembers the double-tapped text view
 * in StyleUtils.
 */
package app.ui2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.CreationActivity;
import com.melnomex.photosuit.R;

import app.util.StyleUtils;
import handlers.ActionHandler;
import app.widget.StyledTextView;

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
                // Returning true reports the tap as handled, which makes
                // GestureDetector.onTouchEvent return true for the up event.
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
                // Finds the grid child under the press point; a press on empty space gives null
                // and no menu. The motion event is handed to the menu listener together with the
                // menu.
                View v = ((RecyclerView) creationActivity.binding.sixthView).findChildViewUnder(e.getX(), e.getY());
                if (v != null) {
                    PopupMenu popupMenu = new PopupMenu(creationActivity, v);
                    popupMenu.getMenuInflater().inflate(R.menu.creation_item_long_click, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new ActionHandler(this, 5, e));
                    popupMenu.show();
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
                // The static field keeps the last double-tapped text view, and the default
                // double-tap result is still returned.
                StyleUtils.savedText = (StyledTextView) target;
                return super.onDoubleTap(e);

            default:
                return super.onDoubleTap(e);
        }
    }
}
