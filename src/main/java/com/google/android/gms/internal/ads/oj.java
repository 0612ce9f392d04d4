package com.google.android.gms.internal.ads;

import android.view.View;

import com.bumptech.glide.e_2;
import com.melnomex.photosuit.R;

/**
 * The app's own view binding of the main screen's content (layout content_main), which R8 moved
 * under this name: plain holder of its views. b banner container, c promotion panel, d promotion
 * title, f/g/h promotion icons, i exit button, j camera tile, l creations tile, n gallery tile,
 * s background image.
 */
public final class oj {
    public Object b;
    public Object c;
    public Object d;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object l;
    public Object n;
    public Object s;

    public oj(View root) {
        this.b = e_2.m(root, R.id.banner_container);
        this.c = e_2.m(root, R.id.promo_layout);
        this.d = e_2.m(root, R.id.promo_title);
        this.f = e_2.m(root, R.id.promo_image1);
        this.g = e_2.m(root, R.id.promo_image2);
        this.h = e_2.m(root, R.id.promo_image3);
        this.i = e_2.m(root, R.id.exit_btn);
        this.j = e_2.m(root, R.id.camera_layout);
        this.l = e_2.m(root, R.id.creations_layout);
        this.n = e_2.m(root, R.id.gallery_layout);
        this.s = e_2.m(root, R.id.main_background);
    }
}
