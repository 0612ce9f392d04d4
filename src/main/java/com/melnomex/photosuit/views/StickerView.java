/*
 * Keeps a list of stickers drawn over the layout's children and turns touches into edits of the
 * selected sticker's matrix. A touch down picks the mode (icon, drag or nothing), copies the
 * sticker matrix into downMatrix and records a pivot. Each move rebuilds the matrix from that copy
 * plus the gesture since the down, so small errors never add up. Lifting the finger reports the
 * result to operationListener. onInterceptTouchEvent takes touches that land on a sticker or icon
 * away from the children.
 */
package com.melnomex.photosuit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.DrawableSticker;

/**
 * The editor's sticker layer. Stickers are drawn over the view's children, each through its own
 * matrix. A touch on a sticker selects it and drags it; two fingers scale and rotate it. The
 * selected sticker gets a border and two icons: the top-left one deletes it, the bottom-right one
 * scales and rotates it about its centre when dragged. Saving hides the border and icons
 * (setShowBorder/setShowIcons) so they do not end up in the picture.
 */
public class StickerView extends FrameLayout {
    /**
     * This is the only position constant, and addStickerAt ignores its position argument and
     * always centres.
     */
    public static final int POSITION_CENTER = 1;

    /**
     * These are the touch modes; mode holds one of them from a down until the matching up or
     * pointer up.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_TWO_FINGERS = 2;
    private static final int MODE_ICON_ZOOM = 3;
    private static final int MODE_ICON_DELETE = 4;

    /** What the editor hears about the stickers (listener.StickerListener). */
    public interface OnStickerOperationListener {
        void onStickerAdded(DrawableSticker sticker);

        void onStickerClicked(DrawableSticker sticker);

        void onStickerDeleted(DrawableSticker sticker);

        void onStickerDragFinished(DrawableSticker sticker);

        void onStickerZoomFinished(DrawableSticker sticker);
    }

    /**
     * This may be null; every callback below checks it first.
     */
    public OnStickerOperationListener operationListener;
    /**
     * The list order is both drawing order and hit-test order: later entries are drawn on top and
     * tested first.
     */
    public final List<DrawableSticker> stickers = new ArrayList<>();
    /**
     * This is the selected sticker, or null; the border, the icons and every gesture edit apply
     * only to it.
     */
    public DrawableSticker handlingSticker;
    public boolean showIcons = true;
    public boolean showBorder = true;
    /**
     * This is the radius of the icon circles and also of their touch targets, 12 dp in pixels.
     */
    public final float iconRadius;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A drag must move farther than this many pixels before the sticker moves, so a tap counts as
     * a click.
     */
    private final int touchSlop;
    /**
     * This is the sticker matrix at the start of the gesture; every move starts again from it.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * This is the pivot for scaling and rotation: the sticker's centre for the icon, or the
     * midpoint of the two fingers for a pinch.
     */
    private final PointF mid = new PointF();
    private int mode = MODE_NONE;
    private float downX;
    private float downY;
    /**
     * These hold the distance and the angle in degrees measured at the start of the gesture; moves
     * divide by the distance and subtract the angle.
     */
    private float oldDistance;
    private float oldRotation;
    /**
     * This becomes true once a drag has passed touchSlop, and on up it decides between a click and
     * a finished drag.
     */
    private boolean moved;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout draws nothing of its own unless told to.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setColor(Color.parseColor("#3366CC"));
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2 * density);
    }

    public void setShowIcons(boolean show) {
        showIcons = show;
        invalidate();
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    /**
     * Adds the sticker scaled to half the view and centred, and selects it. The program only ever
     * asks for POSITION_CENTER. The view must be laid out: its size decides the placement.
     */
    public void addStickerAt(DrawableSticker sticker, int position) {
        // This fits the sticker into half of the view. Example: a 200x100 sticker in a 1000x800
        // view gives min(5, 8)/2 = 2.5, so it becomes 500x250.
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2f;
        // Any earlier transform is dropped, and scale comes before translate so the offset is in
        // view pixels.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        // This moves the scaled box to the centre: with the numbers above, ((1000 - 500)/2, (800 -
        // 250)/2) = (250, 275).
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (operationListener != null) {
            operationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void remove(DrawableSticker sticker) {
        stickers.remove(sticker);
        // The selection is cleared when the removed sticker was selected, so drawing and touch
        // handling never use a sticker that is no longer listed.
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (operationListener != null) {
            operationListener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers and the selection frame always cover them.
        super.dispatchDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null) {
            return;
        }
        // Corners come as x,y pairs at 0-1, 2-3, 4-5 and 6-7. The outline visits them in the order
        // 0, 2, 6, 4, so 6-7 is the corner opposite 0-1; the icons sit on those two corners, the
        // same points iconAt tests.
        float[] c = handlingSticker.getMappedCorners();
        if (showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        }
        if (showIcons) {
            // Half the icon radius is the arm length of the white marks.
            float r = iconRadius / 2;
            // delete: a cross on the top-left corner
            canvas.drawCircle(c[0], c[1], iconRadius, iconPaint);
            canvas.drawLine(c[0] - r, c[1] - r, c[0] + r, c[1] + r, markPaint);
            canvas.drawLine(c[0] - r, c[1] + r, c[0] + r, c[1] - r, markPaint);
            // scale/rotate: a diagonal arrow on the bottom-right corner
            canvas.drawCircle(c[6], c[7], iconRadius, iconPaint);
            canvas.drawLine(c[6] - r, c[7] - r, c[6] + r, c[7] + r, markPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches on a sticker or an icon are the sticker layer's, not its children's.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Deciding on the down is enough: once this returns true, the rest of the gesture goes
            // to onTouchEvent.
            return iconAt(ev.getX(), ev.getY()) != MODE_NONE || stickerAt(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                moved = false;
                // An icon wins over the sticker body, so the corner icons still work where they
                // overlap a sticker.
                mode = iconAt(x, y);
                if (mode == MODE_NONE) {
                    DrawableSticker touched = stickerAt(x, y);
                    if (touched == null) {
                        // A touch beside every sticker clears the selection and goes on to the
                        // views below.
                        handlingSticker = null;
                        invalidate();
                        // Returning false here means this view receives no further events for this
                        // gesture.
                        return false;
                    }
                    handlingSticker = touched;
                    mode = MODE_DRAG;
                }
                // handlingSticker is non-null here in both branches, because iconAt returns an
                // icon mode only when a sticker is selected.
                downMatrix.set(handlingSticker.matrix);
                float[] center = handlingSticker.getMappedCenter();
                mid.set(center[0], center[1]);
                // For the zoom icon these are the reference values: dragging twice as far from the
                // centre doubles the size.
                oldDistance = distance(mid.x, mid.y, x, y);
                oldRotation = angle(mid.x, mid.y, x, y);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch needs a selected sticker; the pivot becomes the midpoint of the first
                // two pointers, and distance and angle are measured between the two fingers.
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    mode = MODE_ZOOM_TWO_FINGERS;
                    downMatrix.set(handlingSticker.matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) {
                    return true;
                }
                if (mode == MODE_DRAG) {
                    // Once the slop is passed the drag stays on, even if the finger comes back
                    // within it.
                    if (!moved && distance(downX, downY, x, y) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        handlingSticker.matrix.set(downMatrix);
                        // The offset is measured from the down point, so the part of the movement
                        // inside the slop is applied at once when the drag starts.
                        handlingSticker.matrix.postTranslate(x - downX, y - downY);
                    }
                } else if (mode == MODE_ZOOM_TWO_FINGERS && event.getPointerCount() >= 2 && oldDistance > 0) {
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    float rotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
                    transform(scale, rotation);
                } else if (mode == MODE_ICON_ZOOM && oldDistance > 0) {
                    // Example: grabbed 100 px from the centre at 0 degrees and now 150 px away at
                    // 90 degrees, this gives scale 1.5 and a 90 degree turn about the centre.
                    transform(distance(mid.x, mid.y, x, y) / oldDistance, angle(mid.x, mid.y, x, y) - oldRotation);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM_TWO_FINGERS && handlingSticker != null && operationListener != null) {
                    operationListener.onStickerZoomFinished(handlingSticker);
                }
                // Lifting either finger ends the pinch, and the finger that stays down does not
                // resume a drag, because moves in MODE_NONE change nothing.
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP: {
                // The mode is copied and reset before the checks, so the next gesture starts from
                // none whichever branch runs below.
                DrawableSticker sticker = handlingSticker;
                int upMode = mode;
                mode = MODE_NONE;
                if (sticker == null) {
                    return true;
                }
                if (upMode == MODE_ICON_DELETE) {
                    // The delete icon acts only when the finger is lifted on it.
                    if (iconAt(x, y) == MODE_ICON_DELETE) {
                        // Sliding off the icon before lifting cancels the delete.
                        remove(sticker);
                    }
                } else if (upMode == MODE_DRAG && operationListener != null) {
                    // A drag that never passed the slop counts as a click.
                    if (moved) {
                        operationListener.onStickerDragFinished(sticker);
                    } else {
                        operationListener.onStickerClicked(sticker);
                    }
                } else if (upMode == MODE_ICON_ZOOM && operationListener != null) {
                    operationListener.onStickerZoomFinished(sticker);
                }
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * The matrix is rebuilt from downMatrix, scaled and then rotated, both about mid, so
     * successive moves do not compound.
     */
    private void transform(float scale, float rotation) {
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, mid.x, mid.y);
        handlingSticker.matrix.postRotate(rotation, mid.x, mid.y);
    }

    /** The icon of the selected sticker under (x, y), or MODE_NONE. */
    private int iconAt(float x, float y) {
        // Hidden icons cannot be touched, so while saving the corners act as plain sticker area.
        if (!showIcons || handlingSticker == null) {
            return MODE_NONE;
        }
        float[] c = handlingSticker.getMappedCorners();
        // Delete is tested first, so when both corners are within reach, delete wins.
        if (distance(c[0], c[1], x, y) <= iconRadius) {
            return MODE_ICON_DELETE;
        }
        if (distance(c[6], c[7], x, y) <= iconRadius) {
            return MODE_ICON_ZOOM;
        }
        return MODE_NONE;
    }

    /** The topmost sticker under (x, y): the last one added is drawn on top. */
    private DrawableSticker stickerAt(float x, float y) {
        // The loop walks from the end of the list, which is the top of the drawing order.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * The result is in degrees from -180 to 180; with y pointing down on screen, positive angles
     * turn clockwise, the same sense as Matrix.postRotate.
     */
    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
