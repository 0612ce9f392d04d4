/*
 * A DirectionHeuristicBase whose direction algorithm is given at construction and whose fallback
 * answer is a fixed flag. With a null algorithm, isRtl always returns that flag once its arguments
 * pass validation.
 */
package bidi;

import com.google.android.gms.internal.mlkit_vision_mediapipe.g2_2;

import pooling.PoolItem;

public final class FixedDirectionHeuristic extends DirectionHeuristicBase {
    public final boolean isRtl;

    public FixedDirectionHeuristic(final g2_2 algorithm, final boolean isRtl) {
        super(algorithm);
        this.isRtl = isRtl;
    }

    // Only the direction methods apply to this heuristic.
    @Override
    public final PoolItem create() {
        throw new AbstractMethodError();
    }

    @Override
    public final Object createValue(final Object key) {
        throw new AbstractMethodError();
    }

    @Override
    public final boolean isRtlFallback() {
        return this.isRtl;
    }
}
