/*
 * Each call reads the asset again and builds a new Typeface; nothing here caches the result.
 */
package app.style;

import android.content.Context;
import android.graphics.Typeface;

/** Loads a font file of the assets. */
public final class TypefaceUtils {
    public static Typeface loadTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }
}
