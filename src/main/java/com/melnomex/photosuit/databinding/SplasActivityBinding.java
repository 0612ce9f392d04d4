/*
 * Inflates the splash layout and resolves its background image and progress bar by id. Both are
 * kept as Object, so users cast them.
 */
package com.melnomex.photosuit.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import com.melnomex.photosuit.R;

/**
 * View binding of the splash screen (layout splas_activity): the slideshow image and the spinner
 * (view).
 */
public final class SplasActivityBinding {
    public final View root;
    public Object backgroundImage;
    public Object view;

    public SplasActivityBinding(View root) {
        this.root = root;
        this.backgroundImage = ViewBindings.findChildViewById(root, R.id.backgroundImage);
        // The progress bar found by its id is stored in the field named view.
        this.view = ViewBindings.findChildViewById(root, R.id.progressBar);
    }

    /**
     * Inflated with no parent; the caller attaches getRoot().
     */
    public static SplasActivityBinding inflate(LayoutInflater inflater) {
        return new SplasActivityBinding(inflater.inflate(R.layout.splas_activity, null, false));
    }

    public View getRoot() {
        return root;
    }
}
