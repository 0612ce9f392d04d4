package app.suit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;

import com.melnomex.photosuit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bundled suits through Glide. On the main thread, the request is tied to the owner
 * fragment.
 */
public final class LocalSuitAdapter extends androidx.recyclerview.widget.g0_2 {
    public final LayoutInflater inflater;
    public final List suits;
    public final SuitLocalFragment owner;

    public LocalSuitAdapter(final SuitLocalFragment owner, final Context context, final ArrayList suits) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
        this.suits = suits;
    }

    @Override
    public final f1_2 d(final RecyclerView parent) {
        final View view = inflater.inflate(R.layout.imageview, parent, false);
        return new ItemViewHolder(view);
    }
    @Override
    public final void c(final f1_2 holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final String suitpath = "file:///android_asset/" + (String) suits.get(position);
        final SuitLocalFragment localowner = owner;
        final o2.j_2 retriever = com.bumptech.glide.b_2.c(localowner.w());
        // No load is started unless the fragment has a context.
        if (localowner.w() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
        }
        boolean visible = false;
        com.bumptech.glide.m_2 requestManager;
        // Off the main thread, the request uses the application context, so it is not bound to the
        // fragment's lifecycle.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            requestManager = retriever.b(localowner.w().getApplicationContext());
        } else {
            if (localowner.u() != null) {
                localowner.u();
                retriever.A.l();
            }
            androidx.fragment.app.n0_2 fragmentManager = localowner.v();
            Context context = localowner.w();
            // visible is true only when the fragment's view is attached to a window and its
            // visibility is 0, which is View.VISIBLE.
            if (localowner.D() && !localowner.U) {
                View fragmentView = localowner.a0_3;
                if (fragmentView != null && fragmentView.getWindowToken() != null && localowner.a0_3.getVisibility() == 0) {
                    visible = true;
                }
            }
            requestManager = retriever.f(context, fragmentManager, localowner, visible);
        }
        Uri uri = Uri.parse(suitpath);
        r2.a_2 request = new com.bumptech.glide.l_2(requestManager.v, requestManager, Drawable.class, requestManager.w).x(uri);
        ((com.bumptech.glide.l_2) request.p(k2.n_2.c, new k2.h_2()))
                .v(itemHolder.image);
    }

    @Override
    public final int a() {
        return suits.size();
    }
}
