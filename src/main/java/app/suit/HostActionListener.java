/*
 * Serves a BackgroundPageFragment both as click handler and as reward callback. A click opens the
 * activity's rewarded dialog with a fresh listener for the same page, and onUiRefresh later posts
 * EditorRunnable(9, page) to the UI thread.
 */
package app.suit;

import android.view.View;

import androidx.fragment.app.Fragment;

import callbacks.ClickCallback;
import rewards.RewardCallback;
import app.ui2.BaseActivity;

public final class HostActionListener implements ClickCallback, RewardCallback {
   public final BackgroundFragment.BackgroundPageFragment host;

   @Override
   public void onUiRefresh() {
      Fragment fragment = this.host;
      // Any exception, such as a null activity after the page detached, is swallowed and the
      // refresh is skipped.
      try {
         fragment.getActivity().runOnUiThread(new EditorRunnable(9, fragment));
      } catch (Exception e) {
         // ignored
      }
   }
   
   @Override
   public void onClick(View view) {
      BackgroundFragment.BackgroundPageFragment host = this.host;
      ((BaseActivity)host.getActivity()).showRewardedDialog(new HostActionListener(host));
   }
   
   public HostActionListener(BackgroundFragment.BackgroundPageFragment host) {
      this.host = host;
   }
}
