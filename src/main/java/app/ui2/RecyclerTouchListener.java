/*
 * Opens a saved creation when an item in the CreationActivity grid is tapped, and shows an
 * interstitial ad before every other opening.
 */
package app.ui2;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.CreationActivity;
import com.melnomex.photosuit.ImageDisplayActivity;

import ads.AdManager;
import util.DeferredAction;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public final CreationActivity activity;
    public final GestureDetector detector;

    public RecyclerTouchListener(CreationActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View view = rv.findChildViewUnder(e.getX(), e.getY());
        // Acts only when the touch lands on a child and the gesture detector reports the event as
        // handled, as with the up event of a tap.
        if (view != null && detector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(view);
            // The adapter's items are file paths, and the one at the tapped position is sent to
            // ImageDisplayActivity as "filepath".
            String filePath = (String) ((ThumbnailAdapter) rv.getAdapter()).items.get(position);
            CreationActivity creationActivity = this.activity;
            Intent i = new Intent(creationActivity, ImageDisplayActivity.class);
            i.putExtra("filepath", filePath);

            // The counter alternates the route. At 0 the interstitial is shown and is given the
            // intent through DeferredAction, at 1 the screen starts directly, and at 2 the ad is
            // shown again.
            if (creationActivity.selectedIndex % 2 == 0) {
                AdManager.getInstance().showInterstitial(creationActivity, new DeferredAction(this, i));
            } else {
                creationActivity.startActivity(i);
            }
            creationActivity.selectedIndex++;
            // Returning true consumes the touch, so the RecyclerView does not also handle it.
            return true;
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {}
}
