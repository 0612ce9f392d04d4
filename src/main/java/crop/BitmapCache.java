/*
 * A lazily created singleton with one operation: clearing BitmapStore's bitmap field so that
 * reference no longer keeps the photo alive.
 */
package crop;

import data.BitmapStore;

/**
 * Lets go of the bitmaps the app keeps between screens (the cropped photo in BitmapStore) once the
 * main screen goes away.
 */
public final class BitmapCache {
    private static BitmapCache instance;

    /**
     * Synchronized lazy creation gives one instance per process.
     */
    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Only the reference is dropped: the bitmap is not recycled, since a screen may still draw it.
     */
    public void disposeBitmaps() {
        BitmapStore.getInstance().bitmap = null;
    }
}
