package app.suit;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.clicks.ClickCallback;
import app.host.DoneCallback;
import app.ui2.BaseActivity;

public final class HostActionListener implements ClickCallback, DoneCallback {
   public final BackgroundFragment.BackgroundPageFragment host;

   @Override
   public void onDone() {
      Fragment fragment = this.host;
      // Any exception here, including one from u() returning null, is dropped and nothing is
      // posted.
      try {
         fragment.u().runOnUiThread(new androidx.activity.b_2(9, fragment));
      } catch (Exception e) {
         // ignored
      }
   }
   
   @Override
   public void onClick(View view) {
      BackgroundFragment.BackgroundPageFragment host = this.host;
      ((BaseActivity)host.u()).requestAction(new HostActionListener(host));
   }
   
   public HostActionListener(BackgroundFragment.BackgroundPageFragment host) {
      this.host = host;
   }
}
