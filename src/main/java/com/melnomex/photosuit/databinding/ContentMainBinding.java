/*
 * Looks up the main content's views by id under the given root, once, in the constructor. The
 * fields are public and not final, so later code can replace them.
 */
package com.melnomex.photosuit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.melnomex.photosuit.R;

/**
 * View binding of the main screen's content (layout content_main): plain holder of its views.
 */
public final class ContentMainBinding {
    public LinearLayout bannerContainer;
    public LinearLayout promoLayout;
    public TextView promoTitle;
    public ImageView promoImage1;
    public ImageView promoImage2;
    public ImageView promoImage3;
    public Button exitBtn;
    public LinearLayout cameraLayout;
    public LinearLayout creationsLayout;
    public LinearLayout galleryLayout;
    public ImageView mainBackground;

    public ContentMainBinding(View root) {
        // findChildViewById searches beneath root but never matches root itself, and returns null
        // when no view has the id; that null is stored unchecked. Its generic return adapts to
        // each field's type, so a view of the wrong type fails here with ClassCastException.
        this.bannerContainer = ViewBindings.findChildViewById(root, R.id.banner_container);
        this.promoLayout = ViewBindings.findChildViewById(root, R.id.promo_layout);
        this.promoTitle = ViewBindings.findChildViewById(root, R.id.promo_title);
        this.promoImage1 = ViewBindings.findChildViewById(root, R.id.promo_image1);
        this.promoImage2 = ViewBindings.findChildViewById(root, R.id.promo_image2);
        this.promoImage3 = ViewBindings.findChildViewById(root, R.id.promo_image3);
        this.exitBtn = ViewBindings.findChildViewById(root, R.id.exit_btn);
        this.cameraLayout = ViewBindings.findChildViewById(root, R.id.camera_layout);
        this.creationsLayout = ViewBindings.findChildViewById(root, R.id.creations_layout);
        this.galleryLayout = ViewBindings.findChildViewById(root, R.id.gallery_layout);
        this.mainBackground = ViewBindings.findChildViewById(root, R.id.main_background);
    }
}
