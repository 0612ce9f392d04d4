package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import styles.TemplateStyle;

/**
 * Stand-in for the native-ads TemplateView (Google's source-only templates module): the frame a
 * native ad would fill. No native ad ever loads, so it only ever shows its style's background.
 */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyle styles) {
        // Only the background is applied; the real TemplateView also sets fonts, text colours and
        // sizes from the style.
        if (styles.background != null) {
            setBackground(styles.background);
        }
    }

    /** Never reached: no native ad loads. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
