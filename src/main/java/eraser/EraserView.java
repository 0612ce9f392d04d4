/*
 * Keeps bitmap, the photo shown by this ImageView and edited in place, and taskParams, an
 * unchanged copy. Brush strokes and the magic erase write into bitmap. Each change first pushes a
 * full-pixel snapshot onto undoStack and clears redoStack; changed() then redraws and reports the
 * stack sizes. Touch points are mapped through the inverse of the image matrix that fitFrame sets,
 * so brush work lands on photo pixels whatever the padding and zoom. setImageBitmap must come
 * before fitFrame, touches and segmentation, since all of them read bitmap or taskParams.
 */
package eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.eraser.EraseTask;
import app.listeners.CompletionListener;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;

import java.nio.FloatBuffer;
import java.util.ArrayDeque;

/**
 * The editor's eraser: an ImageView that shows the photo and edits its pixels.
 * Modes (setMODE): 0 idle, 1 manual (the brush erases), 2 repair (the brush brings the untouched
 * photo back), 3 zoom (touches go to the container's zoom listener), 5 magic (the segmenter finds
 * the subject once; the threshold then erases every pixel whose foreground confidence is below
 * it, see EraseTask). The brush is a disc of the radius, drawn offset pixels above the finger so
 * the finger does not hide it; both are screen pixels, so they are divided by the container's
 * zoom (setScale). Every change can be undone and redone.
 */
public class EraserView extends ImageView {
    /**
     * Only MODE_MANUAL and MODE_REPAIR make onTouchEvent consume touches; MODE_MAGIC also starts
     * segmentation in setMODE.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_MANUAL = 1;
    public static final int MODE_REPAIR = 2;
    public static final int MODE_ZOOM = 3;
    public static final int MODE_MAGIC = 5;
    /** Snapshots kept for undo; each is a whole photo, so the oldest go first. */
    public static final int MAX_HISTORY = 10;

    /**
     * The untouched photo: repair and the magic erase take their pixels from it. Static, as the
     * threshold listener reads it from the class; one eraser is on screen at a time.
     */
    public static Bitmap taskParams;

    /** What the eraser asks of its host when its mode changes (WrapperAdapter kind 26). */
    public interface ActionListener {
        void runOnUi(int mode);
    }

    /** Told how many steps can be undone and redone after each change (UndoRedoListener 26). */
    public interface UndoRedoCallback {
        void onUndoRedoChanged(int undoCount, int redoCount);
    }

    /** Set by the editor before magic mode; it finds the subject. */
    public Segmenter segmenter;
    /** Given the erased photo once the segmenter has answered. */
    public CompletionListener segmentCallback;
    /** The segmentation mask: foreground confidence 0..1 per photo pixel, row by row; null until the segmenter has answered. */
    public float[] source;
    /** True while a segmentation or a magic erase is running. */
    public boolean busy;

    public Bitmap bitmap;
    public int mode = MODE_IDLE;
    /**
     * Touches are ignored until this is true.
     */
    public boolean active;
    /**
     * Entering magic mode runs segmentation only when this is set.
     */
    public boolean magicEnabled;
    /**
     * This is in screen pixels: 20 px at zoom 2 is 10 view pixels, which the image matrix then
     * maps to photo pixels.
     */
    public int radius = 20;
    public int offset;
    /**
     * This value goes unchanged to EraseTask.eraseByThreshold; setThreshold only stores it and
     * does not rerun the erase.
     */
    public int threshold = 30;
    /**
     * A value of 1 means no zoom; larger values shrink the brush and the offset in view pixels.
     */
    public float scale = 1.0f;
    public ActionListener actionListener;
    public UndoRedoCallback undoRedoListener;
    /**
     * The newest snapshot is at the head (push and pop); trimming removes the oldest from the
     * tail.
     */
    public final ArrayDeque<int[]> undoStack = new ArrayDeque<>();
    public final ArrayDeque<int[]> redoStack = new ArrayDeque<>();

    // The brush position in view coordinates while a finger is down, for the cursor.
    private boolean touching;
    private float brushX;
    private float brushY;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraserView(Context context) {
        super(context);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3.0f);
        cursorPaint.setColor(Color.RED);
    }

    /** The photo to edit, in place (a mutable ARGB bitmap); a copy is kept as the untouched photo. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // The copy is taken before any edit, so repair and the magic erase always read the
        // original pixels rather than erased ones.
        taskParams = bm.copy(Bitmap.Config.ARGB_8888, false);
        super.setImageBitmap(bm);
    }

    /**
     * Shows the photo where the repair guide shows it. The guide (EditorFragment.prepareGreenLayer)
     * is the photo padded by pad on every side and scaled to width x height; the eraser takes that
     * size and draws the photo in the same place, so the two lie on each other and the centred
     * container does not change size when the guide shows.
     */
    public void fitFrame(int width, int height, int pad) {
        Matrix matrix = new Matrix();
        // Example: a 100x50 photo with pad 10 maps the rect (-10,-10)-(110,60), 120x70, onto width
        // x height; at 240x140 the scale is 2, and photo pixel (0,0) lands at view (20,20).
        matrix.setRectToRect(new RectF(-pad, -pad, bitmap.getWidth() + pad, bitmap.getHeight() + pad),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.FILL);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        // The layout params must already exist, so the view has to be attached to a parent before
        // this call.
        getLayoutParams().width = width;
        getLayoutParams().height = height;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // The mask is made once per photo; later visits to magic mode reuse it.
        if (mode == MODE_MAGIC && magicEnabled && source == null && !busy) {
            // The busy flag stops a second request while one is running; without magicEnabled the
            // mode still changes, but no mask is made.
            segment();
        }
        if (actionListener != null) {
            // The listener hears every mode change, including a repeat of the current mode.
            actionListener.runOnUi(mode);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMagicEnabled(boolean magicEnabled) {
        this.magicEnabled = magicEnabled;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setUndoRedoListener(UndoRedoCallback undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    /** Runs the segmenter on the untouched photo, then erases by the threshold. */
    private void segment() {
        // busy is set before the request, so a quick second setMODE(MODE_MAGIC) does not start
        // another run; both callbacks clear it.
        busy = true;
        // A rotation of 0 means the photo is treated as upright.
        segmenter.process(InputImage.fromBitmap(taskParams, 0))
                .addOnSuccessListener(mask -> {
                    source = toConfidences(mask);
                    busy = false;
                    // The erase is one undoable step, because applyPixels pushes the current photo
                    // first.
                    applyPixels(EraseTask.eraseByThreshold(taskParams, source, threshold));
                    if (segmentCallback != null) {
                        segmentCallback.onCompleted(bitmap);
                    }
                })
                .addOnFailureListener(e -> {
                    busy = false;
                    // On failure source stays null, so the next setMODE(MODE_MAGIC) tries again.
                    Log.d("EraserView", "segmentation failed: " + e.getMessage());
                });
    }

    private static float[] toConfidences(SegmentationMask mask) {
        FloatBuffer buffer = mask.getBuffer().asFloatBuffer();
        // The copy holds exactly width x height floats from the mask, row by row.
        float[] confidences = new float[mask.getWidth() * mask.getHeight()];
        buffer.get(confidences);
        return confidences;
    }

    /** Replaces the photo's pixels with these, as one undoable step. */
    public void applyPixels(int[] pixels) {
        // The snapshot is taken before the write and the redo stack is cleared, so a new change
        // drops any steps that could have been redone.
        pushUndo();
        // pixels must hold width x height values in row order; the stride is the photo width.
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        changed();
    }

    public boolean undo() {
        if (undoStack.isEmpty()) {
            return false;
        }
        // The current photo goes onto the redo stack before the snapshot is restored, so redo can
        // bring it back.
        redoStack.push(pixels());
        restore(undoStack.pop());
        return true;
    }

    public boolean redo() {
        if (redoStack.isEmpty()) {
            return false;
        }
        undoStack.push(pixels());
        restore(redoStack.pop());
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the brush modes take touches; in the others they go on to the container.
        if (!active || bitmap == null || (mode != MODE_MANUAL && mode != MODE_REPAIR)) {
            return false;
        }
        float x = event.getX();
        // The touch point moves up by the offset in view pixels: offset 100 at zoom 2 puts the
        // brush 50 view pixels above the finger.
        float y = event.getY() - offset / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // One snapshot is taken per stroke, before the first disc, so a whole stroke
                // undoes as one step.
                pushUndo();
                touching = true;
                brush(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Discs along the way, half a radius apart, so a fast stroke leaves no gaps.
                float step = Math.max(1.0f, radius / scale / 2.0f);
                // Interpolation starts from the last disc, so steps is 0 and nothing is drawn when
                // the finger has not moved.
                int steps = (int) Math.ceil(Math.hypot(x - brushX, y - brushY) / step);
                float fromX = brushX;
                float fromY = brushY;
                for (int i = 1; i <= steps; i++) {
                    brush(fromX + (x - fromX) * i / steps, fromY + (y - fromY) * i / steps);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // The undo count is reported only at the end of the stroke, though the pixels
                // changed during the moves.
                changed();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * One disc of the brush at view point (x, y): erased to transparent in manual mode, the
     * untouched photo's pixels in repair mode.
     */
    private void brush(float x, float y) {
        brushX = x;
        brushY = y;
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to photo pixels through the matrix that fitFrame
        // set.
        getImageMatrix().invert(inverse);
        // A second point one brush radius to the right gives, after mapping, the radius in photo
        // pixels.
        float[] points = {x, y, x + radius / scale, y};
        inverse.mapPoints(points);
        float cx = points[0];
        float cy = points[1];
        float r = Math.abs(points[2] - points[0]);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // This is the disc's bounding box clipped to the photo; a disc wholly outside leaves left
        // > right or top > bottom and returns without touching any pixels.
        int left = Math.max(0, (int) Math.floor(cx - r));
        int top = Math.max(0, (int) Math.floor(cy - r));
        int right = Math.min(width - 1, (int) Math.ceil(cx + r));
        int bottom = Math.min(height - 1, (int) Math.ceil(cy + r));
        if (left > right || top > bottom) {
            return;
        }
        int w = right - left + 1;
        int h = bottom - top + 1;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, left, top, w, h);
        int[] original = null;
        if (mode == MODE_REPAIR) {
            original = new int[w * h];
            // The same rectangle is read from the untouched copy, so each repaired pixel takes the
            // original value at its own position.
            taskParams.getPixels(original, 0, w, left, top, w, h);
        }
        for (int py = 0; py < h; py++) {
            for (int px = 0; px < w; px++) {
                // Pixel centres (+0.5) are tested against the disc, so a pixel changes only when
                // its centre lies within r.
                float dx = left + px + 0.5f - cx;
                float dy = top + py + 0.5f - cy;
                if (dx * dx + dy * dy <= r * r) {
                    int i = py * w + px;
                    pixels[i] = original == null ? Color.TRANSPARENT : original[i];
                }
            }
        }
        // Only the box is written back; pixels outside the disc get the values just read from
        // them, so they do not change.
        bitmap.setPixels(pixels, 0, w, left, top, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The brush outline, so the user sees where the offset brush works.
        if (touching) {
            // The outline is drawn at the offset brush point in view coordinates, with the radius
            // in view pixels.
            canvas.drawCircle(brushX, brushY, radius / scale, cursorPaint);
        }
    }

    private int[] pixels() {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private void pushUndo() {
        // This snapshots every pixel; once there are more than MAX_HISTORY snapshots, the oldest
        // at the tail are dropped.
        undoStack.push(pixels());
        while (undoStack.size() > MAX_HISTORY) {
            undoStack.removeLast();
        }
        redoStack.clear();
    }

    private void restore(int[] pixels) {
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        changed();
    }

    private void changed() {
        invalidate();
        if (undoRedoListener != null) {
            // Both counts go to the listener after every change, including undo and redo, so it
            // can enable or disable its buttons.
            undoRedoListener.onUndoRedoChanged(undoStack.size(), redoStack.size());
        }
    }
}
