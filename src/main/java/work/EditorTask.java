/*
 * Prepares the editor's working photo off the main thread. It scales the stored photo to the
 * canvas and makes a mutable copy that has alpha. It then publishes that copy, its size and a
 * read-only copy into the fragment and into EditorFragment's static fields. These writes happen on
 * the worker thread before the value is returned, so main-thread code should read them once the
 * result arrives. Other kinds return null.
 */
package work;

import android.graphics.Bitmap;

import app.suit.EditorFragment;
import app.ui.UiUtils;

import data.BitmapStore;

import java.util.concurrent.Callable;

/**
 * Background job run through util.DeferredAction(14).execute. The app's jobs are here; kind
 * 3 is the only one the code creates (BitmapTarget, for EditorFragment): fit the loaded photo
 * (BitmapStore) into the canvas area and make it the editor's working photo. The value is that
 * photo; handlers.ActionHandler(8) then builds the eraser with it.
 */
public final class EditorTask implements Callable<Object> {
    public final Object target;
    public final int kind;
    public final Object extra;

    public EditorTask(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 3: {
                EditorFragment fragment = (EditorFragment) target;
                // The eraser edits pixels in place, so it gets its own mutable ARGB copy, sized to
                // the canvas (screenWidth x canvasHeight, set in onViewCreated).
                Bitmap photo = UiUtils.scaleBitmap(BitmapStore.getInstance().bitmap, fragment.screenWidth, fragment.canvasHeight)
                        .copy(Bitmap.Config.ARGB_8888, true);
                // A JPEG (the crop screen's output) decodes as opaque; the erased pixels must let
                // the background through.
                photo.setHasAlpha(true);
                // Assigned before the return, so the fragment already holds the photo when the
                // result handler runs.
                fragment.sourceBitmap = photo;
                EditorFragment.width = photo.getWidth();
                EditorFragment.height = photo.getHeight();
                // The repair overlay shows the untouched photo under its tint.
                EditorFragment.maskBitmap = photo.copy(Bitmap.Config.ARGB_8888, false);
                return photo;
            }
            default:
                return null;
        }
    }
}
