/*
 * Inflates the main screen layout, then resolves the toolbar and builds the nested content binding
 * from the included view, so the activity reaches both through one object.
 */
package com.melnomex.photosuit.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import com.melnomex.photosuit.R;

/**
 * View binding of the main screen (layout activity_main): the toolbar and the included content.
 */
public final class ActivityMainBinding {
    public final View root;
    public Object toolbar;
    public ContentMainBinding mainInclude;

    public ActivityMainBinding(View root) {
        this.root = root;
        this.toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        // The include is found by its own id, and ContentMainBinding then looks up the content
        // views beneath it.
        this.mainInclude = new ContentMainBinding(ViewBindings.findChildViewById(root, R.id.main_include));
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return root;
    }
}
