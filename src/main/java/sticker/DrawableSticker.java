/*
 * Holds one sticker's drawable and the matrix that places it on the view. Drawing, corner and
 * centre mapping and hit testing all read that one matrix, so whatever the view sets on it moves
 * all of them together. A drawable with no intrinsic size is sized at 200 px.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One sticker on a StickerView: a drawable drawn through its own matrix, which holds the sticker's
 * position, scale and rotation on the view.
 */
public class DrawableSticker {
    public final Drawable drawable;
    public final Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are set once, from the unscaled size; later moves, scaling and rotation live only
        // in matrix and never change the bounds.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    // A drawable without an intrinsic size (a colour, a shape) is drawn 200 px wide and high.
    public int getWidth() {
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : 200;
    }

    public int getHeight() {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : 200;
    }

    public void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from applying to whatever the canvas draws
        // next.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The four corners on the view: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    public float[] getMappedCorners() {
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    public float[] getMappedCenter() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return pt;
    }

    /** Whether the view point (x, y) falls on the sticker, rotation included. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        // The touch is mapped back into the sticker's own unscaled space, so a rotated sticker
        // becomes a plain rectangle test. A matrix that cannot be inverted, such as a zero scale,
        // counts as no hit.
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= getWidth() && pt[1] <= getHeight();
    }
}
