/*
 * Carries a tap's suit load to the editor. run() switches on kind; for kind 2 it casts target to
 * EditorActivity and hands uri to that activity's editor fragment. Every other kind returns
 * without doing anything.
 */
package app.suit;

import com.melnomex.photosuit.EditorActivity;

/**
 * The app's suit-loading Runnable; the kind picks the job. Kind 2 is the only one the code creates
 * (SuitTouchListener, on a new thread): put the bundled suit at uri on the editor's suit frame.
 * loadSuit posts the load to the UI thread, so any thread may run it.
 */
public final class SuitLoadRunnable implements Runnable {
    public final Object target;
    public final String uri;
    public final int kind;

    public SuitLoadRunnable(Object target, boolean[] flags, String uri, int kind) {
        this.target = target;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // No photo, no canvas: the tap does nothing.
                EditorFragment editor = ((EditorActivity) target).editorFragment;
                if (editor != null) {
                    editor.loadSuit(uri);
                }
                break;
            }
            default:
                break;
        }
    }
}
