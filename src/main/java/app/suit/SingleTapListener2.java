/*
 * Consumes every single tap-up by returning true, while other gestures keep their default
 * handling.
 */
package app.suit;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SingleTapListener2 extends GestureDetector.SimpleOnGestureListener {
	@Override
	public final boolean onSingleTapUp(MotionEvent motionEvent) {
		return true;
	}
}
