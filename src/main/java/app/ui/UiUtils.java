/*
 * Static size helpers with no state: one converts dp to pixels for a given context, the other fits
 * a bitmap into a box.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Size helpers of the editor canvas.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** dp to whole pixels for the context's display, e.g. 120dp on a 3x screen is 360px. */
    public static int dpToPx(Context context, int dp) {
        // Math.round rounds half up, so 1dp at density 1.5 gives 2px rather than 1.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The bitmap scaled to fit inside width x height, keeping its aspect ratio: a 1000x500 photo in
     * a 300x600 area becomes 300x150. A result side is never below one pixel.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio wins so both sides fit: 300/1000=0.3 against 600/500=1.2 picks 0.3.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }
}
