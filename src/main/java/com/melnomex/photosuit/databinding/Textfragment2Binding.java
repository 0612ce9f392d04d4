/*
 * Holds the text tool's views in single-letter final fields, filled in constructor order a to q.
 * They are the root, the ad row, the edit box, six image buttons, the menu and content containers,
 * two plain views, and three nested bindings. Two of those bindings are SeekBarPanelBinding pages
 * and one is a ColorPanelBinding.
 */
package com.melnomex.photosuit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.SeekBarPanelBinding;
import app.panels.ColorPanelBinding;

/**
 * View binding of layout textfragment2 (the text tool). Fields a..q hold the views in id order.
 */
public final class Textfragment2Binding {
    public final ConstraintLayout a;           // root
    public final LinearLayout b;               // adConatiner
    public final EditText c;                   // edit_text
    public final AppCompatImageButton d;       // ib_st_font
    public final AppCompatImageButton e;       // ib_st_keypad
    public final AppCompatImageButton f;       // ib_st_tbg
    public final AppCompatImageButton g;       // ib_st_tcolor
    public final AppCompatImageButton h;       // ib_tf_apply
    public final AppCompatImageButton i;       // ib_tf_discard
    public final LinearLayout j;               // ln_vts_menu_view
    public final RelativeLayout k;             // rl_st_main_view
    public final RelativeLayout l;             // text_menu_content_view
    public final View m;                       // topbar
    public final View n;                       // v_st_divider
    /**
     * o and q share the SeekBarPanelBinding type, so each page's grid and lock overlay are reached
     * as o.recyclerView, q.lockLayout and so on.
     */
    public final SeekBarPanelBinding o;        // vst_font_view
    public final ColorPanelBinding p;          // vst_tcolor_view
    public final SeekBarPanelBinding q;        // vts_tbg_view

    /**
     * No inflate method: the caller builds the nested bindings first, then passes every view in
     * field declaration order. Swapping two same-typed buttons still compiles, and each button's
     * field then refers to the other view.
     */
    public Textfragment2Binding(ConstraintLayout a, LinearLayout b, EditText c, AppCompatImageButton d,
                                AppCompatImageButton e, AppCompatImageButton f, AppCompatImageButton g,
                                AppCompatImageButton h, AppCompatImageButton i, LinearLayout j, RelativeLayout k,
                                RelativeLayout l, View m, View n, SeekBarPanelBinding o, ColorPanelBinding p,
                                SeekBarPanelBinding q) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
