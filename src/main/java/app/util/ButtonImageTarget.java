/*
 * Receives a Glide image load for an ImageButton. On success the drawable goes on the button and
 * then the callback's onAdFinished runs. On failure only the callback runs, so the caller is told
 * once in either case. A clear resets the image without calling the callback.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.ui2.AdCallback;

/**
 * Glide target that puts the loaded image on an ImageButton. It asks for the image's own size, so
 * it loads whether or not the button has been laid out. The callback is told when the load ends.
 */
public final class ButtonImageTarget extends CustomTarget<Drawable> {
    public final ImageButton button;
    public final AdCallback callback;

    public ButtonImageTarget(ImageButton button, AdCallback callback) {
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        button.setImageDrawable(resource);
        callback.onAdFinished();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        callback.onAdFinished();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide clears a CustomTarget when the request is cancelled or recycled, and the loaded
        // drawable must then stop being shown, so the placeholder replaces it.
        button.setImageDrawable(placeholder);
    }
}
