package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view-binding lookup that R8 merged under this name; the app's bindings call it about a
 * hundred times, so it stays here and hands on to the real ViewBindings.
 */
public final class e_2 {
    public static View m(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
