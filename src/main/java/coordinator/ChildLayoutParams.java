/*
 * Layout params that carry an optional Behavior. The base Behavior returns the window insets
 * unchanged, so a subclass overrides onApplyWindowInsets to change or consume them.
 */
package coordinator;

import android.view.View;
import android.view.ViewGroup;

import viewcompat.Insets;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class ChildLayoutParams extends ViewGroup.LayoutParams {
    /**
     * This is null until assigned, and nothing here sets it.
     */
    public Behavior behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }

    /** A child's behavior; by default it leaves the window insets as they are. */
    public static class Behavior {
        public Insets onApplyWindowInsets(CoordinatorLayout parent, View child, Insets insets) {
            return insets;
        }
    }
}
