/*
 * Recomputes the eraser's magic-erase result on a background thread and applies it on the UI
 * thread. The constructor takes a snapshot of eraser.threshold. doInBackground masks the photo by
 * eraser.source at that value, and onPostExecute passes the pixels to applyPixels. If the
 * threshold changed in the meantime, a new task runs with the newer value, so busy stays set until
 * a run finishes on the current threshold.
 */
package app.eraser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import eraser.EraserView;

/**
 * The eraser's background work. Kind 0 (EditorSeekBarListener, threshold bar): the magic erase
 * of the untouched photo by the segmentation mask at the eraser's threshold; the result becomes
 * one undoable step. The caller has set eraser.busy; it is cleared when the result is in.
 */
public final class EraseTask extends AsyncTask<Void, Void, int[]> {
    public final EraserView eraser;
    public final Bitmap photo;
    public final int kind;
    /** The threshold this run erases by, read when the task is made. */
    public final int threshold;

    public EraseTask(EraserView eraser, Bitmap photo, int kind) {
        this.eraser = eraser;
        this.photo = photo;
        this.kind = kind;
        this.threshold = eraser.threshold;
    }

    @Override
    protected int[] doInBackground(Void... voids) {
        return eraseByThreshold(photo, eraser.source, threshold);
    }

    @Override
    protected void onPostExecute(int[] pixels) {
        eraser.applyPixels(pixels);
        // The bar may have moved on while this ran (its changes are dropped while busy): catch up
        // with its last value.
        if (eraser.threshold != threshold) {
            new EraseTask(eraser, photo, kind).execute();
        } else {
            eraser.busy = false;
        }
    }

    /**
     * The photo's pixels with every pixel whose foreground confidence (in percent) is below the
     * threshold made transparent; e.g. threshold 30 keeps a pixel of confidence 0.3 and erases one
     * of 0.29.
     */
    public static int[] eraseByThreshold(Bitmap photo, float[] confidences, int threshold) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so pixel (x, y) lands at index y × width + x; the
        // confidence array must use the same row order.
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        // confidences needs at least width × height entries; a shorter array throws partway
        // through the loop.
        for (int i = 0; i < pixels.length; i++) {
            if (confidences[i] * 100.0f < threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        return pixels;
    }
}
