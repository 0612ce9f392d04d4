/*
 * Click and reward callback for a suit page. A click opens the host activity, which must be a
 * BaseActivity, rewarded dialog, passing a fresh listener for the same page. onUiRefresh posts
 * EditorRunnable type 12 to the UI thread.
 */
package app.suit;

import android.view.View;

import rewards.RewardCallback;
import app.ui2.BaseActivity;

import callbacks.ClickCallback;

public final class SuitActionListener implements ClickCallback, RewardCallback {
    public final SuitFragment.SuitPageFragment host;

    @Override
    public final void onUiRefresh() {
        host.getActivity().runOnUiThread(new EditorRunnable(12, host));
    }

    @Override
    public final void onClick(View view) {
        ((BaseActivity)host.getActivity()).showRewardedDialog(new SuitActionListener(host));
    }

    public SuitActionListener(SuitFragment.SuitPageFragment arg) {
        this.host = arg;
    }
}
