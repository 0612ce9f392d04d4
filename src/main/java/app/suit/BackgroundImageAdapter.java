package app.suit;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;

import com.melnomex.photosuit.R;

import app.prefs.PrefManager;
import app.util.DensityUtil;

/**
 * Grid adapter that loads remote suit thumbnails through Glide, sending a bearer token header with
 * each request.
 */
public final class BackgroundImageAdapter extends androidx.recyclerview.widget.g0_2 {
    public final LayoutInflater inflater;
    public final String[] suitPaths;

    /**
     * Images are requested at 110×150 dp, converted to pixels.
     */
    public final int thumbWidth = (int) DensityUtil.dpToPx(110f);
    public final int thumbHeight = (int) DensityUtil.dpToPx(150f);

    public BackgroundImageAdapter(final androidx.fragment.app.y_2 context, final String[] paths) {
        inflater = LayoutInflater.from(context);
        suitPaths = paths;
    }
    @Override
    public final f1_2 d(final RecyclerView parent) {
        View view = inflater.inflate(R.layout.suitfragmentchildrow, parent, false);
        return new ChildRowViewHolder(view);
    }

    @Override
    public final void c(final f1_2 holder, final int position) {
        final ChildRowViewHolder childHolder = (ChildRowViewHolder)holder;
        try {
            // The access token is read on every bind, so each request uses the token stored at
            // that moment.
            String token = "Bearer " + PrefManager.getInstance().getAccessToken();
            // Only spaces are escaped. For example, "Red Dress/a b.png" becomes
            // "Red%20Dress/a%20b.png".
            String suitUrl = BackgroundFragment.remotePath + suitPaths[position].replaceAll(" ", "%20");

            h2.m_2 builder = new h2.m_2();
            builder.a(token);
            builder.a = true;
            h2.o_2 headers = new h2.o_2(builder.b);
            h2.k_2 glideUrl = new h2.k_2(suitUrl, headers);

            r2.e_2 options = (r2.e_2) ((r2.e_2) new r2.e_2()
                .i(k2.n_2.a, new k2.t_2(), true))
                .g(thumbWidth, thumbHeight);
            com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.f(BackgroundFragment.activity.getApplicationContext());
            new com.bumptech.glide.l_2(requestManager.v, requestManager, Drawable.class, requestManager.w)
                .x(glideUrl).s(options).v(childHolder.image);

        } catch (Exception e) {
            Log.d("h", "BackgroundFrag.ImageAdapter getViewException" + e.getMessage());
        }
    }

    @Override
    public final int a() {
        return suitPaths.length;
    }
}
