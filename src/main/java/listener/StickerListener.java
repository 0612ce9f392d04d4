/*
 * Receives the five StickerView callbacks and turns each into one debug log line tagged
 * EditorFragment that names the operation; the sticker argument is never read. log writes only for
 * kind 24, so for any other kind every callback does nothing, and owner is stored but not used.
 */
package listener;

import android.util.Log;

import com.melnomex.photosuit.views.StickerView;

import sticker.DrawableSticker;

/**
 * Sticker operation listener; kind 24 is EditorFragment's. The editor needs nothing
 * done on sticker operations, so they are only logged.
 */
public final class StickerListener implements StickerView.OnStickerOperationListener {
    public final int kind;
    public final Object owner;

    public StickerListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private void log(String operation) {
        // This kind check is the only filter, shared by all five callbacks.
        if (kind == 24) {
            Log.d("EditorFragment", "sticker " + operation);
        }
    }

    @Override
    public void onStickerAdded(DrawableSticker sticker) {
        log("added");
    }

    @Override
    public void onStickerClicked(DrawableSticker sticker) {
        log("clicked");
    }

    @Override
    public void onStickerDeleted(DrawableSticker sticker) {
        log("deleted");
    }

    @Override
    public void onStickerDragFinished(DrawableSticker sticker) {
        log("drag finished");
    }

    @Override
    public void onStickerZoomFinished(DrawableSticker sticker) {
        log("zoom finished");
    }
}
