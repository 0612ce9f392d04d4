package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.as;

import styles.TemplateStyle;

/**
 * Stand-in for the native-ads TemplateView (Google's source-only templates module): the frame a
 * native ad would fill. No native ad ever loads, so it only ever shows its style's background.
 */
public class TemplateView extends FrameLayout {
    public TemplateStyle styles;
    public as nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;
        if (styles.background != null) {
            setBackground(styles.background);
        }
    }

    public void setNativeAd(as nativeAd) {
        this.nativeAd = nativeAd;
    }
}
