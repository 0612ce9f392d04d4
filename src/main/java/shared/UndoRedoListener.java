/*
 * Receives the eraser's undo and redo counts on each change and writes them to the debug log only
 * for kind 26; owner is kept but unused.
 */
package shared;

import android.util.Log;

import eraser.EraserView;

/**
 * Undo and redo callbacks in one class; kind 26 (EditorFragment) hears the eraser's undo and redo counts. The
 * editor has no undo buttons, so it only logs them.
 */
public final class UndoRedoListener implements EraserView.UndoRedoCallback {
    public final int kind;
    public final Object owner;

    public UndoRedoListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onUndoRedoChanged(int undoCount, int redoCount) {
        switch (kind) {
            case 26:
                Log.d("EditorFragment", "eraser history: undo " + undoCount + ", redo " + redoCount);
                break;
            default:
                break;
        }
    }
}
