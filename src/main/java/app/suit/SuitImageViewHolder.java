/*
 * Holds a suit thumbnail row and looks up its image view once at creation, so each bind reuses it.
 */
package app.suit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.R;

public final class SuitImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public SuitImageViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.imageview_suitfragchildrow);
    }
}
