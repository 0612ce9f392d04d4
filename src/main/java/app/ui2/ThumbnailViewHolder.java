/*
 * Holds a grid row and looks up its thumbnail ImageView once, so binding does not search the view
 * tree again.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.R;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.imageview_suitfragchildrow);
    }

}
