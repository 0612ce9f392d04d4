/*
 * Static helpers for the tool panels: a dp-to-pixel conversion, plus two methods that style tool
 * buttons and seek bars. The thumb helper sizes itself through that conversion.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Screen-density helpers.
 */
public final class DensityUtil {
    /** Converts density-independent pixels to pixels at the screen's density. */
    public static float dpToPx(float dp) {
        // Reads the system resources, so no Context is needed; the result stays a float, e.g. 20dp
        // at density 3 is 60.0.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Puts the icon (a drawable or mipmap id) on a tool button, centred at its own size. */
    public static void setButtonIcon(AppCompatImageButton button, int iconRes) {
        button.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        button.setImageResource(iconRes);
    }

    /** Gives a bar a round white thumb 20dp across. */
    public static void setThumbSize(SeekBar seekBar) {
        // The cast truncates: 20dp at density 2.625 gives 52.5, stored as 52 pixels.
        int size = (int) dpToPx(20f);
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(Color.WHITE);
        thumb.setSize(size, size);
        seekBar.setThumb(thumb);
    }
}
