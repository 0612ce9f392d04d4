/*
 * Holds the image view of one background thumbnail cell, found once by ID when the holder is
 * created.
 */
package app.suit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.R;

public final class ChildRowViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public ChildRowViewHolder(final View view) {
        super(view);
        image = (ImageView) view.findViewById(R.id.imageview_suitfragchildrow);
    }
}
