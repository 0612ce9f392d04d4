/*
 * Turns a tap on a background thumbnail in a RecyclerView into a request for the editor to open
 * that background. The injected detector decides whether the touch counts as a tap. The adapter's
 * suitPaths entry at the tapped position is appended to BackgroundFragment.remotePath and passed
 * to downloadAndOpen with the kind "bg".
 */
package app.suit;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.EditorUndoListener;

import com.melnomex.photosuit.EditorActivity;

public final class BackgroundTouchListener implements RecyclerView.OnItemTouchListener {
   public final GestureDetector detector;
   
   @Override
   public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
      View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
      
      // Both checks are needed: touches between items, and touches the detector does not report,
      // are left to the RecyclerView.
      if (childView != null && detector.onTouchEvent(e)) {
         int position = recyclerView.getChildAdapterPosition(childView);
         
         if (BackgroundFragment.callback != null) {
            BackgroundImageAdapter adapter = (BackgroundImageAdapter) recyclerView.getAdapter();
            String bgImage = adapter.suitPaths[position];
            EditorUndoListener callback = BackgroundFragment.callback;
            String remotePath = BackgroundFragment.remotePath;
            EditorActivity editor = callback.activity;
            Log.d("EditorActivity", "onBgSelected: ");
            editor.downloadAndOpen(remotePath + bgImage, "bg");
         }
         
         // The tap is consumed even when no callback is set, so in that case nothing opens.
         return true;
      }
      
      return false;
   }
   
   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
   }
   
   @Override
   public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) { }
   
   public BackgroundTouchListener(GestureDetector detector) {
      this.detector = detector;
   }
}
