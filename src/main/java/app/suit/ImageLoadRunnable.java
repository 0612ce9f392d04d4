/*
 * Loads an image URL with Glide into one of the editor's image views: mode 0 targets the suit
 * image view and any other mode targets the background image view.
 */
package app.suit;

import com.melnomex.photosuit.MyApp;

public final class ImageLoadRunnable implements Runnable {
    public final EditorFragment editor;
    public final String url;
    public final int mode;

    @Override
    public final void run() {
        int mode = this.mode;
        String url;
        EditorFragment editor;
        switch (mode) {
            case 0:
                url = this.url;
                editor = this.editor;
                editor.getClass();
                // Glide is bound to the application context, so the request follows the
                // application lifecycle; disallowHardwareConfig rules out hardware bitmaps. The
                // binding must be non-null when this runs.
                com.bumptech.glide.Glide.with(MyApp.getInstance()).load(url).disallowHardwareConfig().into(editor.binding.suitImageView);
                break;
            default:
                url = this.url;
                editor = this.editor;
                editor.getClass();
                com.bumptech.glide.Glide.with(MyApp.getInstance()).load(url).disallowHardwareConfig().into(editor.binding.backgroundImageView);
                return;
        }
    }

    public ImageLoadRunnable(EditorFragment editorFragment, String str, int i) {
        mode = i;
        this.editor = editorFragment;
        this.url = str;
    }
}
