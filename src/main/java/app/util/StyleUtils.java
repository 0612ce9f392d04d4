/*
 * Static state shared by the text tool, the colour tool and the canvas: the font list, the
 * 41-entry palette that colour bars and StyledTextView's defaults index, and the last
 * double-tapped text. The fields are plain statics with no locking. fontFiles starts empty, so
 * StyledTextView.setFont with any nonzero index throws until the array has been filled.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.widget.StyledTextView;

/**
 * Shared state and helpers of the text tool and the colour tool: the font files, the colour
 * palette the colour bars index (0..40), and the text view last selected on the canvas.
 */
public final class StyleUtils {
    /** File names under assets/fonts, filled by TextStyleFragment before the font pager is built. */
    public static String[] fontFiles = new String[0];

    /**
     * The palette behind every colour bar (max 40, so 41 entries): white, black, grey, then the
     * hues around the colour wheel.
     */
    public static int[] colors = {
            0xFFFFFFFF, 0xFF000000, 0xFF808080, 0xFFF21818, 0xFFF23A18, 0xFFF25D18, 0xFFF27F18,
            0xFFF2A118, 0xFFF2C418, 0xFFF2E618, 0xFFDBF218, 0xFFB8F218, 0xFF96F218, 0xFF74F218,
            0xFF51F218, 0xFF2FF218, 0xFF18F223, 0xFF18F246, 0xFF18F268, 0xFF18F28A, 0xFF18F2AD,
            0xFF18F2CF, 0xFF18F2F2, 0xFF18CFF2, 0xFF18ADF2, 0xFF188AF2, 0xFF1868F2, 0xFF1846F2,
            0xFF1823F2, 0xFF2F18F2, 0xFF5118F2, 0xFF7418F2, 0xFF9618F2, 0xFFB818F2, 0xFFDB18F2,
            0xFFF218E6, 0xFFF218C4, 0xFFF218A1, 0xFFF2187F, 0xFFF2185D, 0xFFF2183A};

    /**
     * The text view selected by a double tap on the canvas (GestureListener kind 2). The text tool
     * starts from its text and style.
     */
    public static StyledTextView savedText;

    /** A round seek-bar thumb in the palette colour at index, with a white ring. */
    public static Drawable createThumb(Resources resources, int index) {
        // Sizes scale with density: at density 3 the ring is 6px wide and the thumb 72px across.
        float density = resources.getDisplayMetrics().density;
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        // index must be 0..40; any other value throws ArrayIndexOutOfBoundsException.
        thumb.setColor(colors[index]);
        thumb.setStroke((int) (2 * density), Color.WHITE);
        thumb.setSize((int) (24 * density), (int) (24 * density));
        return thumb;
    }

    /** Shows the soft keyboard for editText, or hides it. */
    public static void setKeyboard(Activity activity, EditText editText, boolean show) {
        // Hiding goes through editText's window token, so editText must be attached to a window
        // for the call to have an effect.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
