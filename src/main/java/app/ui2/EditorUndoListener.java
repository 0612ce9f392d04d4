/*
 * Undo step for the editor screen: it drops the newest entry from the EditorActivity's back stack
 * and returns the editor fragment to zoom mode. Mode 5 and all other modes do the same work.
 */
package app.ui2;

import com.melnomex.photosuit.EditorActivity;

import editor.EditorCallback;
import app.suit.EditorFragment;
import editor.UndoListener;

public final class EditorUndoListener implements EditorCallback, UndoListener {

    public final int mode;
    public final EditorActivity activity;

    public EditorUndoListener(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void undo() {
        EditorActivity editorActivity = this.activity;
        switch (mode) {
            case 5:
                // The emptiness check keeps an undo with nothing stacked from popping. Zoom mode
                // is still re-enabled in that case, as long as the fragment exists.
                if (!editorActivity.backStack.isEmpty()){
                    editorActivity.backStack.pop();
                }
                EditorFragment editorFragment = activity.editorFragment;
                if (editorFragment != null){
                    editorFragment.enableZoomMode();
                }
                break;

            default:
                if (activity.backStack.size() > 0) {
                    activity.backStack.pop();
                }
                editorFragment = activity.editorFragment;
                if (editorFragment != null){
                    editorFragment.enableZoomMode();
                }
                break;
        }
    }
}
