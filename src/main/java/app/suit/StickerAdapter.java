/*
 * Binds each grid cell by building the sticker's URL from the shared base path and the page's path
 * list, then asking Glide to fetch it with an Authorization header and scale it to thumbSize. The
 * item count and every bind read assets.value as a String[] at call time, so replacing that value
 * changes what the next bind shows.
 */
package app.suit;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.melnomex.photosuit.R;

import app.ui.AssetHolder;
import app.util.DensityUtil;
import prefs.Prefs;

/**
 * The grid of one sticker folder, like BackgroundImageAdapter: each cell loads
 * StickersFragment.stickersPath + "folder/file" through Glide, with the bearer token header.
 * assets.value holds the page's paths; StickerTouchListener reads them back on a tap.
 */
public final class StickerAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final FragmentActivity activity;
    public final AssetHolder assets;

    /** Stickers are requested at 60×60 dp, converted to pixels. */
    public final int thumbSize = (int) DensityUtil.dpToPx(60f);

    public StickerAdapter(FragmentActivity activity, AssetHolder assets) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.assets = assets;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.stickerrow, parent, false);
        // ChildRowViewHolder must expose the image view that onBindViewHolder loads into.
        return new ChildRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildRowViewHolder childHolder = (ChildRowViewHolder) holder;
        try {
            // The token is read on each bind, so a refreshed token applies to the next cell drawn.
            String token = "Bearer " + Prefs.getInstance().getAccessToken();
            // Only spaces are escaped: "love/a b.png" becomes "love/a%20b.png".
            String url = StickersFragment.stickersPath + ((String[]) assets.value)[position].replaceAll(" ", "%20");
            LazyHeaders headers = new LazyHeaders.Builder().addHeader("Authorization", token).build();
            RequestOptions options = new RequestOptions().fitCenter().override(thumbSize, thumbSize);
            // Using the application context ties the load to the app rather than to this
            // activity's lifecycle.
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(new GlideUrl(url, headers)).apply(options).into(childHolder.image);
        } catch (Exception e) {
            Log.d("f0", "StickerAdapter onBindViewHolder: " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return ((String[]) assets.value).length;
    }
}
