/*
 * Dispatches on the kind given at construction: onResult acts only for kind 8 and onMenuItemClick
 * only for kind 5, each casting owner and extra to the types its kind expects, so a handler built
 * with the wrong objects fails with ClassCastException when it fires. Other kinds are ignored, and
 * the menu reports them as unhandled by returning false.
 */
package handlers;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.suit.EditorFragment;
import app.ui.UiUtils;
import app.ui2.GestureListener;
import app.ui2.ThumbnailAdapter;

import com.melnomex.photosuit.CreationActivity;

import java.io.File;

import results.ResultCallback;

/**
 * Several callbacks in one class; the kind picks the role. 8 (EditorFragment, with the wait
 * dialog): the photo is ready (work.EditorTask 3), so the dialog goes and the eraser is built
 * around it. 5 (creations popup) is a menu item listener.
 */
public final class ActionHandler implements ResultCallback, PopupMenu.OnMenuItemClickListener {
    public final Object owner;
    public final int kind;
    public final Object extra;

    public ActionHandler(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 8: {
                ProgressDialog dialog = (ProgressDialog) extra;
                // The dialog is closed whether or not the fragment's view still exists, so it
                // never outlives the wait.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                EditorFragment fragment = (EditorFragment) owner;
                // The view may be gone by the time the photo is ready.
                if (fragment.binding != null) {
                    fragment.prepareGreenLayer();
                    // The eraser lies on the repair guide that prepareGreenLayer made (40dp frame).
                    Drawable guide = fragment.overlayView.getDrawable();
                    fragment.eraserView.fitFrame(guide.getIntrinsicWidth(), guide.getIntrinsicHeight(),
                            UiUtils.dpToPx(fragment.getContext(), 40));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 5: {
                // Creations long press (GestureListener 0, with the press event): the menu acts on
                // the image under the press. Its one item deletes that creation: the file goes, and
                // so does its tile.
                MotionEvent press = (MotionEvent) extra;
                RecyclerView grid = (RecyclerView) ((CreationActivity) ((GestureListener) owner).target).binding.sixthView;
                // The tile under the press point gives the adapter position, which indexes the
                // adapter's items list.
                int position = grid.getChildAdapterPosition(grid.findChildViewUnder(press.getX(), press.getY()));
                ThumbnailAdapter adapter = (ThumbnailAdapter) grid.getAdapter();
                // remove returns the removed path, so the list entry and its file go in one step.
                new File((String) adapter.items.remove(position)).delete();
                // Called after the list changes so the grid takes out just that tile and shifts
                // the rest instead of rebinding everything.
                adapter.notifyItemRemoved(position);
                // true tells PopupMenu the click was handled.
                return true;
            }
            default:
                return false;
        }
    }
}
