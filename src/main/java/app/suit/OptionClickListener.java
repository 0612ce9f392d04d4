/*
 * Handles a click on an editor option by passing the clicked view and a new
 * EditorToolClickListener for the owner fragment to AnimUtilsKt.showWithCircularReveal. The action
 * chosen at construction selects the tool index: 0 maps to 1, 1 to 2, 2 to 0, 3 to 4, and any
 * other value to 3.
 */
package app.suit;

import app.ui.AnimUtilsKt;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final EditorHomeFragment owner;

    public OptionClickListener(EditorHomeFragment owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Because the default branch catches every value not listed, an out-of-range action still
        // opens tool index 3.
        switch (action) {
            case 0:
                EditorHomeFragment fragment3 = owner;
                AnimUtilsKt.showWithCircularReveal(view, new EditorToolClickListener(fragment3, 1));
                return;
            case 1:
                EditorHomeFragment fragment2 = owner;
                AnimUtilsKt.showWithCircularReveal(view, new EditorToolClickListener(fragment2, 2));
                return;
            case 2:
                EditorHomeFragment fragment5 = owner;
                AnimUtilsKt.showWithCircularReveal(view, new EditorToolClickListener(fragment5, 0));
                return;
            case 3:
                EditorHomeFragment fragment4 = owner;
                AnimUtilsKt.showWithCircularReveal(view, new EditorToolClickListener(fragment4, 4));
                return;
            default:
                EditorHomeFragment fragment = owner;
                AnimUtilsKt.showWithCircularReveal(view, new EditorToolClickListener(fragment, 3));
                return;
        }
    }
}
