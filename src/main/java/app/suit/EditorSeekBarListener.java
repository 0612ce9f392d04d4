/*
 * A seek bar listener for the editor's eraser, where the type code picks the setting a bar drives:
 * offset, radius or threshold. Each change goes to the editor's EraserView when one exists and is
 * otherwise ignored.
 */
package app.suit;

import android.widget.SeekBar;

import app.eraser.EraseTask;
import eraser.EraserView;

public final class EditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorFragment editor;
    public final int type;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        EditorFragment editor = this.editor;
        switch (type) {
            case 0:
                EraserView eraser = editor.eraserView;
                if (eraser != null) {
                    // Progress is shifted down by 150, so progress 150 gives offset 0 and progress
                    // 0 gives -150.
                    eraser.setOffset(i - 150);
                    editor.eraserView.invalidate();
                    return;
                }
                return;
            case 1:
                EraserView eraser2 = editor.eraserView;
                if (eraser2 != null) {
                    // Adding 2 keeps the radius at 2 or more for non-negative progress; progress 0
                    // gives radius 2.
                    eraser2.setRadius(i + 2);
                    editor.eraserView.invalidate();
                    return;
                }
                return;
            default:
                EraserView eraser3 = editor.eraserView;
                if (eraser3 != null) {
                    eraser3.setThreshold(seekBar.getProgress() + 10);
                    EraserView eraser4 = editor.eraserView;
                    // A new erase pass starts only when a source is set and no pass is marked
                    // busy. busy is set before the task is created, so changes made during a pass
                    // do not start a second one.
                    if (eraser4.source == null || eraser4.busy) {
                        return;
                    }
                    eraser4.busy = true;
                    new EraseTask(eraser4, EraserView.taskParams, 0).execute(new Void[0]);
                    return;
                }
                return;
        }
    }

    public EditorSeekBarListener(EditorFragment editorFragment, int i) {
        this.type = i;
        this.editor = editorFragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
