/*
 * Intercepts touches on the local suit strip: when a touch lands on an item and the owner's
 * gesture detector reports a gesture, it builds the asset URI for that item and starts a
 * SuitLoadRunnable for the editor on a new thread.
 */
package app.suit;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.EditorActivity;

public final class SuitTouchListener implements RecyclerView.OnItemTouchListener {
    @Override
    public final void onRequestDisallowInterceptTouchEvent(final boolean disallow) {
    }

    @Override
    public final void onTouchEvent(final RecyclerView rv, final MotionEvent arg0) {
    }

    public final SuitLocalFragment owner;

    public SuitTouchListener(final SuitLocalFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            // Returning true makes the recycler send the rest of this gesture to onTouchEvent,
            // which ignores it.
            if (owner.gestureDetector.onTouchEvent(e)) {
                int position = rv.getChildAdapterPosition(childView);
                if (owner.host2 != null) {
                    String suitUri = "file:///android_asset/" + (String) owner.localSuits.get(position);
                    // host2 must be an EditorActivity; the cast throws otherwise.
                    EditorActivity editor = (EditorActivity) owner.host2;
                    boolean[] flags = {true};
                    new Thread(new SuitLoadRunnable(editor, flags, suitUri, 2)).start();
                }
                return true;
            }
        }
        return false;
    }
}
