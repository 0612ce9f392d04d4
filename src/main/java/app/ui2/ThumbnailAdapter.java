package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g0_2;

import com.bumptech.glide.Glide;
import com.melnomex.photosuit.CreationActivity;
import com.melnomex.photosuit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved creations by file path and loads each one into its row with Glide.
 */
public final class ThumbnailAdapter extends g0_2 {

    public final CreationActivity activity;
    public final List items;

    public ThumbnailAdapter(CreationActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final f1_2 d(RecyclerView viewGroup) {
        // attachToRoot is false because the recycler view attaches rows itself.
        View view = CreationActivity.inflater.inflate(R.layout.suitfragmentchildrow, viewGroup, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public final void c(f1_2 holder, int i) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        CreationActivity activity = this.activity;
        // Items must be file path strings; any other element type fails this cast.
        Glide.c(activity).c(activity).j((String) items.get(i)).v(viewHolder.thumbnail);
    }

    @Override
    public final int a() {
        return items.size();
    }
}
