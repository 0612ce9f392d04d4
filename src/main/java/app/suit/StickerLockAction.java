/*
 * One object plays three roles for a sticker page's lock. Its click opens the rewarded dialog, the
 * reward callback onUiRefresh moves to the UI thread, and run performs the unlock.
 */
package app.suit;

import android.view.View;

import rewards.RewardCallback;
import app.ui2.BaseActivity;

import callbacks.ClickCallback;

/**
 * The lock over a sticker page (pages 2 on), like SuitActionListener: a click opens the rewarded
 * dialog with a fresh listener for the same page; the reward unlocks the page for good (pref
 * "lockPos" + index) and hides the lock. The unlock is posted to the UI thread, so any thread may
 * call onUiRefresh.
 */
public final class StickerLockAction implements ClickCallback, RewardCallback, Runnable {
    public final StickersFragment.StickerPageFragment host;

    @Override
    public final void onUiRefresh() {
        host.getActivity().runOnUiThread(this);
    }

    @Override
    public final void run() {
        // The pref is written before the view check, so the unlock holds even when the page's view
        // is gone.
        StickersFragment.prefs.edit().putBoolean("lockPos" + host.pageIndex, false).apply();
        if (host.binding != null) {
            host.binding.lockLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        ((BaseActivity) host.getActivity()).showRewardedDialog(new StickerLockAction(host));
    }

    public StickerLockAction(StickersFragment.StickerPageFragment host) {
        this.host = host;
    }
}
