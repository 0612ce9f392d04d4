package coordinator;

import android.view.ViewGroup;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class ChildLayoutParams extends ViewGroup.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
