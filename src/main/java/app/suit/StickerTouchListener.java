/*
 * Opens a tapped sticker in the editor. When the page's gesture detector reports a tap on an item,
 * the adapter's string at that position, stored as "folder/file", is appended to
 * StickersFragment.stickersPath. The result is passed to downloadAndOpen with the kind "sticker".
 */
package app.suit;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.EditorUndoListener;

import com.melnomex.photosuit.EditorActivity;

public final class StickerTouchListener implements RecyclerView.OnItemTouchListener {
   public final StickersFragment.StickerPageFragment page;
   
   @Override
   public boolean onInterceptTouchEvent(RecyclerView recyclerview, MotionEvent e) {
      boolean isSingleTapUp = false;
      View view = recyclerview.findChildViewUnder(e.getX(), e.getY());
      
      if (view != null && this.page.gestureDetector.onTouchEvent(e)) {
         StickerAdapter adapter = (StickerAdapter)recyclerview.getAdapter();
         int adapterPosition = recyclerview.getChildAdapterPosition(view);
         // Example: stickersPath "base/" and entry "cats/1.png" request "base/cats/1.png";
         // onViewCreated guarantees the trailing slash.
         String sticker = ((String[])adapter.assets.value)[adapterPosition];
         EditorUndoListener editorActivityListener = StickersFragment.editorHolder;
         // Without an editor holder the tap is still consumed but opens nothing.
         if (editorActivityListener != null) {
            String stickersPath = StickersFragment.stickersPath;
            EditorActivity editor = editorActivityListener.activity;
            Log.d("EditorActivity", "onStickerSelected: ");
            editor.downloadAndOpen(stickersPath + sticker, "sticker");
         }
         
         isSingleTapUp = true;
      }
      
      return isSingleTapUp;
   }
   
   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
   
   }
   
   @Override
   public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
   
   }
   
   public StickerTouchListener(StickersFragment.StickerPageFragment page) {
      this.page = page;
   }
}
