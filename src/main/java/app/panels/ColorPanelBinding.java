/*
 * Holds the colour panel's two rows and six seek bars in final fields, set once by the
 * constructor; nothing here reads a bar or reacts to it. The text settings come first (colour,
 * opacity, second colour), then the shadow's (colour, second colour, size). Callers must pass the
 * bars in exactly this order, because all six share one type and a swap would still compile.
 */
package app.panels;

import android.widget.LinearLayout;
import android.widget.SeekBar;

/** The views of the text tool's colour panel (vst_tcolor_view), in the layout's id order. */
public final class ColorPanelBinding {
    public final LinearLayout root;
    public final LinearLayout textColorRow;
    public final LinearLayout shadowColorRow;
    public final SeekBar textColorBar;
    public final SeekBar textOpacityBar;
    public final SeekBar textColorSecBar;
    public final SeekBar shadowColorBar;
    public final SeekBar shadowColorSecBar;
    public final SeekBar shadowSizeBar;

    public ColorPanelBinding(LinearLayout root, LinearLayout textColorRow, LinearLayout shadowColorRow,
                             SeekBar textColorBar, SeekBar textOpacityBar, SeekBar textColorSecBar,
                             SeekBar shadowColorBar, SeekBar shadowColorSecBar, SeekBar shadowSizeBar) {
        this.root = root;
        this.textColorRow = textColorRow;
        this.shadowColorRow = shadowColorRow;
        this.textColorBar = textColorBar;
        this.textOpacityBar = textOpacityBar;
        this.textColorSecBar = textColorSecBar;
        this.shadowColorBar = shadowColorBar;
        this.shadowColorSecBar = shadowColorSecBar;
        this.shadowSizeBar = shadowSizeBar;
    }
}
