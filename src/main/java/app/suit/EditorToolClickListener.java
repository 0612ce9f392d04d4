/*
 * Maps a click to one tool screen on EditorActivity: kind 0 opens "bg", 1 "suit", 2 "eraser", 3
 * "text", and any other value "sticker". The owner's host is cast to EditorActivity, so the host
 * must be that activity; while host is null the click does nothing.
 */
package app.suit;

import android.view.View;

import callbacks.ClickCallback;

import com.melnomex.photosuit.EditorActivity;

public final class EditorToolClickListener implements ClickCallback{
    public final int kind;
    public final EditorHomeFragment owner;

    public EditorToolClickListener(EditorHomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        // kind is fixed at construction, so each listener instance always opens the same tool.
        switch (kind) {
            case 0:
                if (owner.host != null) {
                    ((EditorActivity) owner.host).openToolFragment("bg");
                }
                break;
            case 1:
                if (owner.host != null) {
                    ((EditorActivity) owner.host).openToolFragment("suit");
                }
                break;
            case 2:
                if (owner.host != null) {
                    ((EditorActivity) owner.host).openToolFragment("eraser");
                }
                break;
            case 3:
                if (owner.host != null) {
                    ((EditorActivity) owner.host).openToolFragment("text");
                }
                break;
            default:
                if (owner.host != null) {
                    ((EditorActivity) owner.host).openToolFragment("sticker");
                }
                break;
        }
    }
}
