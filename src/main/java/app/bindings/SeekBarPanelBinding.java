/*
 * Holds a panel's root together with its two inner views, untyped, so callers must cast first and
 * second to the view types that the panel implies.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The text tool's two included panels, one class for both: kind 17 the font panel
 * (vst_font_view: DotIndicator di_st_font, ViewPager vp_st_font), kind 18 the text-background
 * panel (vts_tbg_view: LinearLayout ln_txtbg_con, SeekBar sb_txtbg_opacity).
 */
public final class SeekBarPanelBinding {
    public final LinearLayout root;
    /**
     * The constructor drops kind, so nothing on the object says which panel it holds; the caller
     * has to know.
     */
    public final Object first;
    public final Object second;

    public SeekBarPanelBinding(LinearLayout root, Object first, Object second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
    }

    public View getRoot() {
        return root;
    }
}
