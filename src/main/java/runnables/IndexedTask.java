/*
 * Runs a job picked by kind, using an owner and an int value fixed at construction; only kind 7
 * does anything. It reaches the editor through the WrapperAdapter's delegate, skips the work if
 * the editor's view is gone, and shows the seek bar container for the manual, repair and magic
 * modes, hiding it otherwise.
 */
package runnables;

import android.view.View;

import app.core.WrapperAdapter;
import app.suit.EditorFragment;

import eraser.EraserView;

/**
 * Runnable carrying an owner and an int; the kind picks the job. Kind 7
 * (WrapperAdapter 26, on the UI thread): the eraser has entered mode `value`, so the editor shows
 * its seek bars for the brush and magic modes and hides them for idle and zoom.
 */
public final class IndexedTask implements Runnable {
    public final Object owner;
    public final int value;
    public final int kind;

    public IndexedTask(Object owner, int value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                EditorFragment editor = (EditorFragment) ((WrapperAdapter) owner).delegate;
                if (editor.binding != null) {
                    boolean bars = value == EraserView.MODE_MANUAL || value == EraserView.MODE_REPAIR || value == EraserView.MODE_MAGIC;
                    // INVISIBLE rather than GONE keeps the bars' space, so the layout does not
                    // shift when the mode changes.
                    editor.binding.seekContainer.setVisibility(bars ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }
}
