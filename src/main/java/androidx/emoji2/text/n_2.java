package androidx.emoji2.text;

import com.melnomex.photosuit.EditorActivity;

import app.suit.EditorFragment;

/**
 * The app's own Runnable that R8 merged under this library-like name (not emoji2 code). Kind 2 is
 * the only one the code creates (SuitTouchListener, on a new thread): put the bundled suit at uri
 * on the editor's suit frame. showMessage posts the load to the UI thread, so any thread may run it.
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final String uri;
    public final int kind;

    public n_2(Object target, boolean[] flags, String uri, int kind) {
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
                    editor.showMessage(uri);
                }
                break;
            }
            default:
                break;
        }
    }
}
