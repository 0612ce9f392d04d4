/*
 * Receives a bitmap loaded by Glide and hands it on according to mode. Mode 0 expects an
 * ImageDisplayActivity as target and runs a background job on the bitmap. Any other mode expects
 * an EditorFragment, stores the bitmap in the shared BitmapStore and starts an editor task behind
 * a wait dialog. Both paths run their work through a DeferredAction built with 14 and pass the
 * result to a callback object.
 */
package app.ui2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.melnomex.photosuit.ImageDisplayActivity;
import com.melnomex.photosuit.R;

import data.BitmapStore;
import app.suit.EditorFragment;
import handlers.ActionHandler;
import jobs.BackgroundJob;
import tasks.TaskCallback;
import util.DeferredAction;
import work.EditorTask;

public final class BitmapTarget extends CustomTarget<Bitmap> {

    public final int mode;
    public final Object target;

    public BitmapTarget(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
        showBitmap(o);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {}

    public final void showBitmap(Bitmap bitmap) {
        Object target = this.target;
        switch (mode) {
            case 0:
                Log.d("ImageDisplayActivity", "onResourceReady: " + "not null");
                // A recycled bitmap can no longer be drawn or read, so mode 0 drops it. Mode 0
                // also stops if the activity's binding is already gone.
                if (!bitmap.isRecycled()) {
                    ImageDisplayActivity imageDisplayActivity = (ImageDisplayActivity) target;
                    if (imageDisplayActivity.binding != null) {
                        DeferredAction deferredAction = new DeferredAction(14);
                        deferredAction.execute(new BackgroundJob(bitmap, 12, imageDisplayActivity), new TaskCallback(14, this));
                    }
                }
                break;

            default:
                // The bitmap is stored before the fragment checks, so it is kept even when the
                // fragment is no longer attached.
                BitmapStore.getInstance().bitmap = bitmap;
                EditorFragment fragment = (EditorFragment) target;
                // getResources throws on a detached fragment and getContext returns null there, so
                // a load that finishes after the fragment has left does nothing beyond storing the
                // bitmap.
                if (fragment.getContext() != null && fragment.getActivity() != null && fragment.isAdded()) {
                    Context fragmentActivity = fragment.getContext();
                    Resources resources = fragment.getResources();
                    ProgressDialog progressDialog = ProgressDialog.show(fragmentActivity, "", resources.getString(R.string.wait), true);
                    progressDialog.setCancelable(false);
                    DeferredAction cropImage = new DeferredAction(14);
                    cropImage.execute(new EditorTask(fragment, 3, null), new ActionHandler(fragment, 8, progressDialog));
                }
                break;
        }
    }
}
