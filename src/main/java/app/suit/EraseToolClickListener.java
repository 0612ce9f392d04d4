/*
 * Handles taps on the erase toolbar: kind 0 leaves through removeOnBack("EraseBtnFragment"), and
 * kinds 1, 2, 3 and any other value switch EditorActivity to "magic", "manual", "repaire" or
 * "onzoom" and highlight the second to fifth option in turn.
 */
package app.suit;

import android.view.View;

import callbacks.ClickCallback;

import com.melnomex.photosuit.EditorActivity;

public final class EraseToolClickListener implements ClickCallback{
    public final int kind;
    public final EraseFragment owner;

    public EraseToolClickListener(EraseFragment owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public void onClick(View param) {
        switch (kind) {
            case 0:owner.removeOnBack("EraseBtnFragment");
                break;
            case 1:
                // editorCallback is set in onAttach; while it is null the tap is ignored and the
                // highlight stays unchanged. It is cast to EditorActivity, so the attaching
                // context must be that activity.
                if (owner.editorCallback != null) {
                    ((EditorActivity) owner.editorCallback).switchEditMode("magic");
                    owner.highlightTool(owner.binding.secondOption);
                }
                break;
            case 2:
                if (owner.editorCallback != null) {
                    ((EditorActivity) owner.editorCallback).switchEditMode("manual");
                    owner.highlightTool(owner.binding.thirdOption);
                }
                break;
            case 3:
                if (owner.editorCallback != null) {
                    ((EditorActivity) owner.editorCallback).switchEditMode("repaire");
                    owner.highlightTool(owner.binding.fourthOption);
                }
                break;
            default:
                if (owner.editorCallback != null) {
                    ((EditorActivity) owner.editorCallback).switchEditMode("onzoom");
                    owner.highlightTool(owner.binding.fifthOption);
                }
                break;
        }
    }
}
