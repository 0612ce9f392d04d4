/*
 * Stores the clicked view and its action, and in onAnimationEnd passes that view to the callback.
 * The other animator events keep AnimatorListenerAdapter's empty bodies.
 */
package callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs a click's action once its circular reveal (AnimUtilsKt.showWithCircularReveal) has ended.
 */
public final class RevealListener extends AnimatorListenerAdapter {
    public final View view;
    public final ClickCallback callback;

    public RevealListener(View view, ClickCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd after a cancel as well, so the action runs even when the
        // reveal is cut short.
        callback.onClick(view);
    }
}
