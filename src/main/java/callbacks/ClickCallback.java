/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package callbacks;

import android.view.View;

/**
 * Action run by AnimUtilsKt.setOnClickAction once the click's circular reveal has ended.
 */
public interface ClickCallback {
    void onClick(View view);
}
