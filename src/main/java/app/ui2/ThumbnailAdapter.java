/*
 * Adapter for the creations grid: each item is a file path string that Glide loads into the
 * thumbnail of a suitfragmentchildrow row. RecyclerTouchListener reads the same items list by
 * adapter position to find the tapped file.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnomex.photosuit.CreationActivity;
import com.melnomex.photosuit.R;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailAdapter extends RecyclerView.Adapter {

    public final CreationActivity activity;
    public final List items;

    public ThumbnailAdapter(CreationActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = activity.inflater.inflate(R.layout.suitfragmentchildrow, viewGroup, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        CreationActivity activity = this.activity;
        // Glide is bound to the activity, so the load follows the activity's lifecycle.
        Glide.with(activity).load((String) items.get(i)).into(viewHolder.thumbnail);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
