package com.google.android.gms.internal.mlkit_vision_mediapipe;

/**
 * Declaration only, not a stand-in with behaviour: ML Kit is not served here, and only a role of
 * app.core.WrapperAdapter that nothing in the app uses names this type. The smallest declaration
 * that lets WrapperAdapter compile.
 */
public class i4_2 {
    public static void q(Object value) {
    }
}
