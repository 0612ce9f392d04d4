package androidx.appcompat.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's binding of layout colorfragment (the colour tool), which R8 put under this name:
 * v the root, x the back button, A and B the two colour bars.
 */
public final class a4_2 {
    public final ConstraintLayout v;   // root
    public final LinearLayout x;       // backBtn
    public final View w;               // bottomBtnBar
    public final RelativeLayout y;     // colorseekbar
    public final LinearLayout z;       // ln_sb_txtcolor
    public final SeekBar A;            // sb_txtcolor
    public final SeekBar B;            // sb_txtcolor_sec

    public a4_2(ConstraintLayout root, LinearLayout backBtn, View bottomBtnBar, RelativeLayout colorseekbar,
                LinearLayout colorRow, SeekBar colorBar, SeekBar colorSecBar) {
        this.v = root;
        this.x = backBtn;
        this.w = bottomBtnBar;
        this.y = colorseekbar;
        this.z = colorRow;
        this.A = colorBar;
        this.B = colorSecBar;
    }
}
