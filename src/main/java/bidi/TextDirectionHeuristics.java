/*
 * Holds four shared heuristics. LTR and RTL have no algorithm and always answer false and true.
 * The other two share g2_2.O and differ only in their fallback answer.
 */
package bidi;

import com.google.android.gms.internal.mlkit_vision_mediapipe.g2_2;

public abstract class TextDirectionHeuristics {
    public static final FixedDirectionHeuristic FIRST_STRONG_LTR;
    public static final FixedDirectionHeuristic FIRST_STRONG_RTL;
    public static final FixedDirectionHeuristic LTR;
    public static final FixedDirectionHeuristic RTL;

    static {
        LTR = new FixedDirectionHeuristic(null, false);
        RTL = new FixedDirectionHeuristic(null, true);
        FIRST_STRONG_LTR = new FixedDirectionHeuristic(g2_2.O, false);
        FIRST_STRONG_RTL = new FixedDirectionHeuristic(g2_2.O, true);
    }
}
