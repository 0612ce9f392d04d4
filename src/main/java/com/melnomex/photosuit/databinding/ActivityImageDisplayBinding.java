/*
 * Inflates the image display layout and finds its five views by id once, giving
 * ImageDisplayActivity typed fields. The activity passes getRoot to setContentView.
 */
package com.melnomex.photosuit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.melnomex.photosuit.R;

/**
 * View binding of ImageDisplayActivity (layout activity_image_display): the image, the share and
 * download buttons and the native ad template (content).
 */
public final class ActivityImageDisplayBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final Button shareButton;
    public final Button downloadButton;
    public final TemplateView content;

    public ActivityImageDisplayBinding(ConstraintLayout root, ImageView imageView, Button shareButton, Button downloadButton, TemplateView content) {
        this.root = root;
        this.imageView = imageView;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.content = content;
    }

    public static ActivityImageDisplayBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the root itself.
        View view = inflater.inflate(R.layout.activity_image_display, null, false);
        // findViewById returns null when the layout lacks an id, and the constructor stores that
        // null unchecked. The generic return type adapts to each parameter's type.
        return new ActivityImageDisplayBinding((ConstraintLayout) view,
                view.findViewById(R.id.imageview_display),
                view.findViewById(R.id.share_btn),
                view.findViewById(R.id.download_btn),
                view.findViewById(R.id.my_template));
    }

    public View getRoot() {
        return root;
    }
}
