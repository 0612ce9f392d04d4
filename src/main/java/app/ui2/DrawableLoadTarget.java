/*
 * Receives one image loaded by Glide and stores it in the host activity's drawables array. The
 * slot comes from a counter shared with the other targets of the same batch. kind selects
 * MainActivity (0) or SplasActivity (any other value).
 */
package app.ui2;

import android.graphics.drawable.Drawable;

import com.melnomex.photosuit.MainActivity;
import com.melnomex.photosuit.SplasActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableLoadTarget extends CustomTarget<Drawable> {
    public final int kind;
    public final BaseActivity host;
    public final int[] counter;
    public final String[] files;

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {

    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        switch (this.kind) {
            case 0: {
                Drawable d = (Drawable) resource;
                addDrawable(d);
                break;
            }
            default: {
                Drawable d = (Drawable) resource;
                addDrawable(d);
            }

        }

    }

    /**
     * Writes at the current counter value and then increments it, so each completed load takes the
     * next free slot; this relies on the array having one slot per file, as
     * BackgroundTransitionTask allocates it.
     */
    public final void addDrawable(Drawable d) {

        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                activity.drawables[counter[0]++] = d;
                int length = files.length;
                break;
            }
            default: {
                SplasActivity activity = (SplasActivity) host;
                activity.drawables[counter[0]++] = d;
                int length = files.length;
            }

        }

    }

    public DrawableLoadTarget(BaseActivity baseActivity, int[] iArr, String[] strArr, int i) {
        super();
        this.kind = i;
        this.host = baseActivity;
        this.counter = iArr;
        this.files = strArr;
    }
}
