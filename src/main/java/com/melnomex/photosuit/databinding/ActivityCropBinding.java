/*
 * Plain holder for the crop screen's views. The constructor takes them typed and stores each in a
 * field typed Object, in the order the class comment lists. Readers therefore cast each field back
 * before using it.
 */
package com.melnomex.photosuit.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.canhub.cropper.CropImageView;
import com.google.android.gms.ads.AdView;

/**
 * View binding of the crop screen (layout activity_crop), kept positional as CropActivity reads it:
 * secondView the banner AdView, thirdView the ad container, fourthView the back text, fifthView the
 * crop button, sixthView the crop view, seventhView the guideline, eighthView the rotate button,
 * ninthView the top bar.
 */
public final class ActivityCropBinding {
    public final Object root;
    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;
    public final Object fifthView;
    public final Object sixthView;
    public final Object seventhView;
    public final Object eighthView;
    public final Object ninthView;

    /**
     * There is no inflate method here: the caller finds the views and passes them in this order,
     * and no null check is made.
     */
    public ActivityCropBinding(ConstraintLayout root, AdView adView, View adContainer, View backText, View cropButton, CropImageView cropImageView, Guideline guideline, View rotateButton, View topBar) {
        this.root = root;
        // The fields follow the constructor's parameters one for one; passing two same-typed
        // arguments in the wrong order swaps the fields without any error.
        this.secondView = adView;
        this.thirdView = adContainer;
        this.fourthView = backText;
        this.fifthView = cropButton;
        this.sixthView = cropImageView;
        this.seventhView = guideline;
        this.eighthView = rotateButton;
        this.ninthView = topBar;
    }
}
