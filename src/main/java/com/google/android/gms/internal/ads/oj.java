package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.viewbinding.ViewBindings;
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
        this.b = ViewBindings.findChildViewById(root, R.id.banner_container);
        this.c = ViewBindings.findChildViewById(root, R.id.promo_layout);
        this.d = ViewBindings.findChildViewById(root, R.id.promo_title);
        this.f = ViewBindings.findChildViewById(root, R.id.promo_image1);
        this.g = ViewBindings.findChildViewById(root, R.id.promo_image2);
        this.h = ViewBindings.findChildViewById(root, R.id.promo_image3);
        this.i = ViewBindings.findChildViewById(root, R.id.exit_btn);
        this.j = ViewBindings.findChildViewById(root, R.id.camera_layout);
        this.l = ViewBindings.findChildViewById(root, R.id.creations_layout);
        this.n = ViewBindings.findChildViewById(root, R.id.gallery_layout);
        this.s = ViewBindings.findChildViewById(root, R.id.main_background);
    }
}
