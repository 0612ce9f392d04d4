/*
 * Wraps one addStickerAt call at the centre position, so it can be posted and run after layout.
 */
package widget;

import com.melnomex.photosuit.views.StickerView;

import sticker.DrawableSticker;

/**
 * Adds a sticker at the centre once the StickerView has been laid out: centring needs its size.
 */
public final class StickerAddRunnable implements Runnable {
    public final StickerView stickerView;
    public final DrawableSticker sticker;

    public StickerAddRunnable(StickerView stickerView, DrawableSticker sticker) {
        this.stickerView = stickerView;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        stickerView.addStickerAt(sticker, StickerView.POSITION_CENTER);
    }
}
