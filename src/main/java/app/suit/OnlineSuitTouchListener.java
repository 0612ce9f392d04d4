/*
 * Watches touches before the RecyclerView handles them and lets the gesture detector decide which
 * ones count. For an accepted touch on an item, it asks the editor activity to download and open
 * that suit.
 */
package app.suit;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.EditorUndoListener;
import com.melnomex.photosuit.EditorActivity;

/**
 * RecyclerView item touch listener that opens the tapped suit once the gesture detector accepts
 * the event.
 */
public final class OnlineSuitTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Decides which events end in a selection; how it is set up is the caller's business.
     */
    public final GestureDetector gestureDetector;

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    public OnlineSuitTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * Returns true only when B finds a view and the detector consumes the event. This holds even
     * when no SuitFragment.appContext is set.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Returning true intercepts the gesture, so its later events go to onTouchEvent, which
        // does nothing with them.
        if (view != null && gestureDetector.onTouchEvent(motionEvent)) {
            int position = recyclerView.getChildAdapterPosition(view);
            if (SuitFragment.appContext != null) {
                // The adapter must be a SuitImageAdapter. The download path is suitRemotePath
                // concatenated with the item's path.
                String path = ((SuitImageAdapter) recyclerView.getAdapter()).paths[position];
                EditorUndoListener listener = SuitFragment.appContext;
                String comesFrom = SuitFragment.suitRemotePath;
                EditorActivity appContext = listener.activity;
                Log.d("EditorActivity", "onSuitSelected: ");
                // For example, a suitRemotePath of "base/" and an item path of "red.png" give
                // "base/red.png", opened with the type "suit".
                appContext.downloadAndOpen(comesFrom + path, "suit");
            }
            return true;
        }
        return false;
    }
}
