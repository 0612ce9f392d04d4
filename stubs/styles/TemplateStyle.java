package styles;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the native-ads templates' NativeTemplateStyle: how a TemplateView is drawn (only the
 * background is set by the app).
 */
public final class TemplateStyle {
    public ColorDrawable background;
}
