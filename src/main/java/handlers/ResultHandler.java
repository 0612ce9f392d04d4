/*
 * Routes a finished download to the editor: for kind 6 the result is taken as a file path and
 * dispatched by the layerKind string fixed at construction, while other kinds and unknown layer
 * kinds are ignored. The editor is read through the owning EditorActivity when the result arrives,
 * not at construction, so a fragment created or removed in between is seen.
 */
package handlers;

import android.graphics.BitmapFactory;
import android.util.Log;

import app.suit.EditorFragment;
import app.suit.ImageLoadRunnable;

import com.melnomex.photosuit.EditorActivity;

import results.ResultCallback;

/**
 * Receives the value of a background job on the main thread. The app's result handlers are
 * here; kind 6 is the only one the code creates: EditorActivity.downloadAndOpen hands it the path
 * of the downloaded layer image (tasks.StringTask kind 11), and it puts the image on the canvas by
 * its layer kind: "suit" on the suit frame, "bg" behind the photo, "sticker" on the sticker view.
 */
public final class ResultHandler implements ResultCallback {
    public final Object owner;
    public final int kind;
    public final String layerKind;

    public ResultHandler(Object owner, int kind, String layerKind) {
        this.owner = owner;
        this.kind = kind;
        this.layerKind = layerKind;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 6: {
                EditorFragment editor = ((EditorActivity) owner).editorFragment;
                // Without a photo there is no canvas to put the layer on.
                if (editor == null || editor.binding == null) {
                    return;
                }
                String path = (String) result;
                Log.d("EditorActivity", "downloaded " + layerKind + ": " + path);
                switch (layerKind) {
                    case "suit":
                        editor.loadSuit(path);
                        break;
                    case "bg":
                        // Called with run() on the current thread, not posted or started on
                        // another one.
                        new ImageLoadRunnable(editor, path, 1).run();
                        break;
                    case "sticker":
                        // The file is decoded at full size on this thread before the sticker is
                        // added.
                        editor.addSticker(BitmapFactory.decodeFile(path));
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }
}
