/*
 * Grid adapter for one background page: each relative suit path is appended to remotePath and
 * loaded by Glide with the stored access token sent as a Bearer Authorization header, scaled
 * fit-center into a 110 by 150 dp box.
 */
package app.suit;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

import com.melnomex.photosuit.R;

import prefs.Prefs;
import app.util.DensityUtil;

public final class BackgroundImageAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final String[] suitPaths;

    /**
     * Pixel sizes are computed once per adapter from dp, so they follow screen density.
     */
    public final int thumbWidth = (int) DensityUtil.dpToPx(110f);
    public final int thumbHeight = (int) DensityUtil.dpToPx(150f);

    public BackgroundImageAdapter(final FragmentActivity context, final String[] paths) {
        inflater = LayoutInflater.from(context);
        suitPaths = paths;
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.suitfragmentchildrow, parent, false);
        return new ChildRowViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ChildRowViewHolder childHolder = (ChildRowViewHolder)holder;
        try {
            String token = "Bearer " + Prefs.getInstance().getAccessToken();
            // Only spaces are percent-encoded: with remotePath "base/", the path "Cats/Big
            // cat.png" becomes "base/Cats/Big%20cat.png".
            String suitUrl = BackgroundFragment.remotePath + suitPaths[position].replaceAll(" ", "%20");

            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            builder.addHeader("Authorization", token);
            LazyHeaders headers = builder.build();
            GlideUrl glideUrl = new GlideUrl(suitUrl, headers);

            RequestOptions options = new RequestOptions()
                .fitCenter()
                .override(thumbWidth, thumbHeight);
            // The application context of the static activity is used, so requests are not tied to
            // this page's lifecycle.
            RequestManager requestManager = Glide.with(BackgroundFragment.activity.getApplicationContext());
            requestManager.asDrawable()
                .load(glideUrl).apply(options).into(childHolder.image);

        } catch (Exception e) {
            // Any failure is only logged, and the row keeps whatever image it had.
            Log.d("h", "BackgroundFrag.ImageAdapter getViewException" + e.getMessage());
        }
    }

    @Override
    public final int getItemCount() {
        // The count is fixed by the array given at construction.
        return suitPaths.length;
    }
}
