/*
 * Inflates the catalogue page layout and looks up its grid and lock overlay once, so pages reach
 * them by field. getRoot returns the frame that the caller adds to its container.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.R;

/**
 * Binding of one catalogue page (layout grid_page): the grid and the lock overlay that covers it
 * while the page is locked. The suit, background and sticker pages all use it.
 */
public final class SeekBarPanelBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final RelativeLayout lockLayout;

    public SeekBarPanelBinding(FrameLayout root, RecyclerView recyclerView, RelativeLayout lockLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.lockLayout = lockLayout;
    }

    public static SeekBarPanelBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the XML root's layout_ attributes are not
        // applied until the caller gives the view its own layout params.
        View view = inflater.inflate(R.layout.grid_page, null, false);
        return new SeekBarPanelBinding((FrameLayout) view,
            (RecyclerView) view.findViewById(R.id.recyclerView),
            (RelativeLayout) view.findViewById(R.id.lockLayout));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
