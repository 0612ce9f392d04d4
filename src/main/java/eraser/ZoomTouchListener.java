/*
 * Moves and scales the view it is attached to from touch events. One finger shifts the view's
 * translation by how far the raw screen point moved since the last event, and two fingers scale it
 * by the ratio of the new finger spacing to the previous one. The fields carry state between
 * events, so DOWN must set the pan origin and POINTER_DOWN the spacing before MOVE uses them.
 */
package eraser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom mode of the eraser container: one finger moves it, two fingers pinch its scale (kept
 * between MIN_SCALE and MAX_SCALE). Raw screen coordinates are used, since the view's own ones
 * move with it.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 8.0f;

    private float lastX;
    private float lastY;
    private float lastDistance;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = distance(view, event);
                    // lastDistance is 0 after a POINTER_UP, so the first two-finger MOVE after it
                    // only records the spacing and never divides by zero.
                    if (lastDistance > 0) {
                        // Example: at scale 2, fingers going from 100px to 150px apart give 2 *
                        // 150 / 100 = 3, while 100px to 1000px would give 20, clamped to 8.
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * distance / lastDistance));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    lastDistance = distance;
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind goes on moving the view from where it is now.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX and getX both refer to the first pointer, so the staying finger's screen
                // position is the first pointer's raw position plus the local gap times the scale;
                // without this the next one-finger MOVE would jump.
                lastX = event.getRawX() + (event.getX(remaining) - event.getX()) * view.getScaleX();
                lastY = event.getRawY() + (event.getY(remaining) - event.getY()) * view.getScaleY();
                lastDistance = 0;
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so later MOVE and UP events keep arriving here.
        return true;
    }

    // Screen distance between the first two fingers: the event's coordinates are the view's own,
    // which shrink as it grows.
    private static float distance(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
