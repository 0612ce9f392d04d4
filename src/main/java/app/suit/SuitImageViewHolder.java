package app.suit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.f1_2;

import com.melnomex.photosuit.R;

/**
 * Holds the thumbnail view of one suit row; the row layout must contain
 * imageview_suitfragchildrow.
 */
public final class SuitImageViewHolder extends f1_2 {
    public final ImageView imageView;

    public SuitImageViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.imageview_suitfragchildrow);
    }
}
