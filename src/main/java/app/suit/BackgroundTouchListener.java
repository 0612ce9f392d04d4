package app.suit;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s0_2;

import app.ui2.EditorUndoListener;

import com.melnomex.photosuit.EditorActivity;

public final class BackgroundTouchListener implements s0_2 {
   public final GestureDetector detector;
   
   @Override
   public boolean a(RecyclerView recyclerView, MotionEvent e) {
      View childView = recyclerView.B(e.getX(), e.getY());
      
      if (childView != null && detector.onTouchEvent(e)) {
         int position = RecyclerView.J(childView);
         
         if (BackgroundFragment.callback != null) {
            BackgroundImageAdapter adapter = (BackgroundImageAdapter) recyclerView.getAdapter();
            String bgImage = adapter.suitPaths[position];
            EditorUndoListener callback = BackgroundFragment.callback;
            String remotePath = BackgroundFragment.remotePath;
            EditorActivity editor = callback.editor;
            Log.d("EditorActivity", "onBgSelected: ");
            // remotePath is joined directly to the adapter's path, so one of them must supply the
            // '/'.
            editor.addLayer(remotePath + bgImage, "bg");
         }
         
         return true;
      }
      
      return false;
   }
   
   @Override
   public void b() {
   }
   
   @Override
   public void onTouchEvent(MotionEvent motionEvent) { }
   
   public BackgroundTouchListener(GestureDetector detector) {
      this.detector = detector;
   }
}
