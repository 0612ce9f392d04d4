/*
 * A lazily created, synchronized singleton with one public mutable field. Readers get null until a
 * photo is stored, and again after BitmapCache clears it.
 */
package data;

import android.graphics.Bitmap;

/**
 * Holds the photo the editor is working on, for code outside the editor fragment.
 */
public final class BitmapStore {
    private static BitmapStore instance;
    public Bitmap bitmap;

    public static synchronized BitmapStore getInstance() {
        if (instance == null) {
            instance = new BitmapStore();
        }
        return instance;
    }
}
