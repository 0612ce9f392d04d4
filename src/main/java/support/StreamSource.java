/*
 * Has only a constructor that takes an i4_2 and keeps nothing from it.
 */
package support;

import com.google.android.gms.internal.mlkit_vision_mediapipe.i4_2;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class StreamSource {
    public StreamSource(i4_2 opener) {
    }
}
