package app.style;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads asset fonts once: every font button of every page would otherwise read its file again.
 */
public final class TypefaceUtils {
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface loadTypeface(Context context, String assetPath) {
        synchronized (cache) {
            Typeface typeface = cache.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                cache.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
