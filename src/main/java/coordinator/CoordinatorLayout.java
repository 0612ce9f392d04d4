/*
 * A subclass of the AndroidX CoordinatorLayout that adds two public fields, the last insets and a
 * status-bar-background flag. It offers only the Context constructor, so it cannot be inflated
 * from XML with attributes.
 */
package coordinator;

import android.content.Context;

import viewcompat.Insets;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile. The real CoordinatorLayout keeps these two fields private.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public Insets mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
