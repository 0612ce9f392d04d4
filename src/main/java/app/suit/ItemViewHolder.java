/*
 * Keeps the image view of one local suit item, looked up once when the holder is created.
 */
package app.suit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public ItemViewHolder(final View view) {
        super(view);
        image = (ImageView) view.findViewById(R.id.imageview_item);
    }
}
