package app.suit;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g0_2;

import app.auth.AuthTokenProvider;
import app.http.AuthorizedUrl;
import app.http.HeaderBuilder;
import app.http.Headers;
import app.request.ImageOptions;
import app.transform.ScaleStrategy;
import app.transform.ScaleTransformation;
import app.util.DensityUtil;

import com.melnomex.photosuit.R;

/**
 * Lists remote suit thumbnails, one row per entry in paths.
 */
public final class SuitImageAdapter extends g0_2 {
    public final LayoutInflater inflater;
    public final String[] paths;
    public final int thumbWidth, thumbHeight;

    public SuitImageAdapter(androidx.fragment.app.y_2 activity, String[] paths) {
        this.inflater = LayoutInflater.from(activity);
        this.paths = paths;
        // Sizes are converted from dp, so thumbnails are decoded at 110x150 dp on every screen
        // density.
        this.thumbWidth = (int) DensityUtil.dpToPx(110.0F);
        this.thumbHeight = (int) DensityUtil.dpToPx(150.0F);
    }

    @Override
    public final void c(f1_2 holder, int i) {
        SuitImageViewHolder viewHolder = (SuitImageViewHolder) holder;
        try {
            // The token is read again on every bind, so each request carries the current one.
            String accessToken = AuthTokenProvider.getInstance().getAccessToken();
            // Only spaces are escaped, so "red suit.png" becomes "red%20suit.png"; other
            // characters pass through unchanged.
            String imageUrl = SuitFragment.suitRemotePath + this.paths[i].replaceAll(" ", "%20");
            HeaderBuilder headerBuilder = new HeaderBuilder();
            headerBuilder.setAuthorization("Bearer " + accessToken);
            headerBuilder.finished = true;
            AuthorizedUrl glideUrl = new AuthorizedUrl(imageUrl, new Headers(headerBuilder.headers));
            ImageOptions requestOptions = (ImageOptions)((ImageOptions)new ImageOptions().scaleWith(ScaleStrategy.DEFAULT, new ScaleTransformation(), true)).override(this.thumbWidth, this.thumbHeight);
            // Loads through the application context, so the request is not tied to the activity's
            // lifecycle.
            com.bumptech.glide.m_2 glideRequests = com.bumptech.glide.b_2.f(SuitFragment.hostActivity.getApplicationContext());
            glideRequests.getClass();
            com.bumptech.glide.l_2 request = new com.bumptech.glide.l_2(glideRequests.v, glideRequests, Drawable.class, glideRequests.w);
            request.x(glideUrl).s(requestOptions).v(viewHolder.imageView);
        } catch (Exception exception) {
            Log.d("u0", "SuitServerFragment.ImageAdapter getViewException" + exception.getMessage());
        }
    }

    @Override
    public final f1_2 d(RecyclerView viewGroup) {
        return new SuitImageViewHolder(this.inflater.inflate(R.layout.suitfragmentchildrow, viewGroup, false));
    }

    @Override
    public final int a() {
        return this.paths.length;
    }
}
