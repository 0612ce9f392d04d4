/*
 * Hides the editor's scan bar (8 is View.GONE) when the animation ends, skipping this once the
 * editor's binding is null; start and repeat events are ignored.
 */
package app.suit;

import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {
	public final EditorFragment editor;

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (editor.binding != null) {
            editor.binding.scanBar.setVisibility(8);
        }
    }

    public HideAnimationListener(EditorFragment editorFragment) {
        this.editor = editorFragment;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
