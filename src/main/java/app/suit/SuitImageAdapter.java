/*
 * A RecyclerView adapter that shows one remote suit thumbnail per path. Each bind builds an
 * authorised URL from SuitFragment.suitRemotePath and the path, then has Glide load it into the
 * row's image view at a fixed thumbnail size. The item count is the length of the paths array.
 */
package app.suit;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

import prefs.Prefs;
import app.util.DensityUtil;

import com.melnomex.photosuit.R;

public final class SuitImageAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final String[] paths;
    public final int thumbWidth, thumbHeight;

    public SuitImageAdapter(FragmentActivity activity, String[] paths) {
        this.inflater = LayoutInflater.from(activity);
        this.paths = paths;
        // The 110 by 150 dp thumbnail bounds are converted to pixels once here rather than on
        // every bind.
        this.thumbWidth = (int) DensityUtil.dpToPx(110.0F);
        this.thumbHeight = (int) DensityUtil.dpToPx(150.0F);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SuitImageViewHolder viewHolder = (SuitImageViewHolder) holder;
        try {
            // The token is read on every bind and sent as a Bearer Authorization header with the
            // image request.
            String accessToken = Prefs.getInstance().getAccessToken();
            // Only spaces are encoded, so "a b.png" becomes "a%20b.png" and other characters are
            // appended unchanged.
            String imageUrl = SuitFragment.suitRemotePath + this.paths[i].replaceAll(" ", "%20");
            LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();
            headerBuilder.addHeader("Authorization", "Bearer " + accessToken);
            GlideUrl glideUrl = new GlideUrl(imageUrl, headerBuilder.build());
            RequestOptions requestOptions = new RequestOptions().fitCenter().override(this.thumbWidth, this.thumbHeight);
            // Uses the application context of the static hostActivity, so hostActivity must be set
            // before rows are bound.
            RequestManager glideRequests = Glide.with(SuitFragment.hostActivity.getApplicationContext());
            glideRequests.getClass();
            RequestBuilder<Drawable> request = glideRequests.asDrawable();
            request.load(glideUrl).apply(requestOptions).into(viewHolder.imageView);
        } catch (Exception exception) {
            Log.d("u0", "SuitServerFragment.ImageAdapter getViewException" + exception.getMessage());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SuitImageViewHolder(this.inflater.inflate(R.layout.suitfragmentchildrow, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.paths.length;
    }
}
