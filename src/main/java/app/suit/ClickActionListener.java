/*
 * Click handler for SuitLocalFragment whose action depends on kind. Kind 0 asks the hosting
 * EditorActivity to open the "downloadsuit" tool fragment; any other value calls the fragment's
 * removeOnBack with "SuitLocalFragment".
 */
package app.suit;

import android.view.View;

import com.melnomex.photosuit.EditorActivity;

import hosts.BaseHost;

import callbacks.ClickCallback;

public final class ClickActionListener implements ClickCallback {
   public final int kind;
   public final SuitLocalFragment owner;
   
   @Override
   public void onClick(View view) {
      BaseFragment owner = this.owner;
      switch (this.kind) {
         case 0:
            // opens the download screen in the hosting editor
            BaseHost host = owner.host;
            // With no host nothing happens, and a host that is not an EditorActivity fails the
            // cast.
            if (host != null) {
               EditorActivity editor = (EditorActivity)host;
               editor.openToolFragment("downloadsuit");
            }
            break;
         default:
            owner.removeOnBack("SuitLocalFragment");
      }
      
   }
   
   public ClickActionListener(SuitLocalFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
