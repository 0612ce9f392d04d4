package app.suit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.melnomex.photosuit.R;

import java.util.ArrayList;
import java.util.List;

public final class LocalSuitAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Holds the same list object it was given, SuitLocalFragment.localSuits, not a copy.
     */
    public final List suits;
    public final SuitLocalFragment owner;

    public LocalSuitAdapter(final SuitLocalFragment owner, final Context context, final ArrayList suits) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
        this.suits = suits;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = inflater.inflate(R.layout.imageview, parent, false);
        return new ItemViewHolder(view);
    }
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final String suitpath = "file:///android_asset/" + (String) suits.get(position);
        final SuitLocalFragment localowner = owner;
        // No load is started unless the fragment has a context.
        // Off the main thread, the request uses the application context, so it is not bound to the
        // fragment's lifecycle.
        RequestManager requestManager = Glide.with(localowner);
        Uri uri = Uri.parse(suitpath);
        requestManager.load(uri).centerCrop().into(itemHolder.image);
    }

    @Override
    public final int getItemCount() {
        return suits.size();
    }
}
