/*
 * Makes a GestureDetector report true when a single tap is released.
 */
package app.suit;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
   @Override
   public boolean onSingleTapUp(MotionEvent event) {
      return true;
   }
}
