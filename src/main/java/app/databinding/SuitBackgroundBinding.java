/*
 * Inflates the suit_background layout, looks up its six child views by id and keeps them in final
 * fields for the online suit and online background screens. inflate inflates with no parent and
 * does not attach, so the caller must add getRoot() to a container or return it as a fragment's
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnomex.photosuit.R;

/**
 * Binding of the online suit and online background screens (layout suit_background): two header
 * icons, the banner container, the category tabs with their pager, and the "no data" text.
 */
public final class SuitBackgroundBinding {
    public final ConstraintLayout root;
    public final ImageView actionIcon;
    public final ImageView secondaryActionIcon;
    public final LinearLayout adContainer;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final TextView noDataText;

    public SuitBackgroundBinding(ConstraintLayout root, ImageView actionIcon, ImageView secondaryActionIcon,
            LinearLayout adContainer, ViewPager viewPager, TabLayout tabLayout, TextView noDataText) {
        this.root = root;
        this.actionIcon = actionIcon;
        this.secondaryActionIcon = secondaryActionIcon;
        this.adContainer = adContainer;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.noDataText = noDataText;
    }

    public static SuitBackgroundBinding inflate(LayoutInflater inflater) {
        // The layout's top view must be a ConstraintLayout, or the cast below throws.
        View view = inflater.inflate(R.layout.suit_background, null, false);
        // If the layout lacks one of these ids, findViewById returns null and that null is stored
        // in the field.
        return new SuitBackgroundBinding((ConstraintLayout) view,
            (ImageView) view.findViewById(R.id.actionIcon),
            (ImageView) view.findViewById(R.id.secondaryActionIcon),
            (LinearLayout) view.findViewById(R.id.adContainer),
            (ViewPager) view.findViewById(R.id.viewPager),
            (TabLayout) view.findViewById(R.id.tabLayout),
            (TextView) view.findViewById(R.id.noDataText));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
