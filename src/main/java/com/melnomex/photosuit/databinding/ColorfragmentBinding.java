/*
 * Holds the colour tool's views in final fields set by the constructor. There is no inflate
 * method, so the caller finds the views and passes them in parameter order.
 */
package com.melnomex.photosuit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout colorfragment (the colour tool): the back button and the two colour bars.
 */
public final class ColorfragmentBinding {
    public final ConstraintLayout root;
    public final LinearLayout backBtn;
    public final View bottomBtnBar;
    public final RelativeLayout colorseekbar;
    public final LinearLayout lnSbTxtcolor;
    /**
     * sbTxtcolor and sbTxtcolorSec are the two colour bars. Their positions index
     * StyleUtils.colors, so a bar's max must stay at 40.
     */
    public final SeekBar sbTxtcolor;
    public final SeekBar sbTxtcolorSec;

    public ColorfragmentBinding(ConstraintLayout root, LinearLayout backBtn, View bottomBtnBar,
                                RelativeLayout colorseekbar, LinearLayout lnSbTxtcolor, SeekBar sbTxtcolor,
                                SeekBar sbTxtcolorSec) {
        this.root = root;
        this.backBtn = backBtn;
        this.bottomBtnBar = bottomBtnBar;
        this.colorseekbar = colorseekbar;
        this.lnSbTxtcolor = lnSbTxtcolor;
        this.sbTxtcolor = sbTxtcolor;
        this.sbTxtcolorSec = sbTxtcolorSec;
    }
}
