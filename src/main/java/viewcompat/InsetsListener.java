/*
 * A callback interface that takes a view and an Insets and returns an Insets.
 */
package viewcompat;

import android.view.View;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public interface InsetsListener {
    Insets onApplyWindowInsets(View view, Insets insets);
}
