package app.suit;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s0_2;

import app.ui2.EditorUndoListener;

import com.melnomex.photosuit.EditorActivity;

public final class StickerTouchListener implements s0_2 {
   public final StickersFragment.StickerPageFragment page;
   
   @Override
   public boolean a(RecyclerView recyclerview, MotionEvent e) {
      boolean isSingleTapUp = false;
      View view = recyclerview.B(e.getX(), e.getY());
      
      if (view != null && this.page.gestureDetector.onTouchEvent(e)) {
         StickerAdapter adapter = (StickerAdapter)recyclerview.getAdapter();
         int adapterPosition = RecyclerView.J(view);
         String sticker = ((String[])adapter.assets.value)[adapterPosition];
         EditorUndoListener editorActivityListener = StickersFragment.editorHolder;
         if (editorActivityListener != null) {
            String stickersPath = StickersFragment.stickersPath;
            EditorActivity editor = editorActivityListener.editor;
            Log.d("EditorActivity", "onStickerSelected: ");
            // Entries are folder/file paths and stickersPath ends in '/', so 'defa/' +
            // 'flowers/a.png' gives 'defa/flowers/a.png'.
            editor.addLayer(stickersPath + sticker, "sticker");
         }
         
         isSingleTapUp = true;
      }
      
      return isSingleTapUp;
   }
   
   @Override
   public void b() {
   
   }
   
   @Override
   public void onTouchEvent(MotionEvent motionEvent) {
   
   }
   
   public StickerTouchListener(StickersFragment.StickerPageFragment page) {
      this.page = page;
   }
}
