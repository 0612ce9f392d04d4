/*
 * Routes callbacks by the kind given at construction. Each interface method acts only for its own
 * kinds and ignores all the others. It casts owner to the type that kind expects, so owner must
 * match the kind or the cast fails when the callback fires.
 */
package tasks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.AdManager;
import app.ui2.AdCallback;
import app.ui2.SplashTimer;
import results.ResultCallback;

/**
 * Several small callbacks in one class; the kind picks the role:
 * 16 = end of the splash's app open ad flow (SplashTimer), 17 = reward earned on a rewarded ad
 * (AdManager); the other kinds are results of background jobs (ResultCallback).
 */
public final class TaskCallback implements ResultCallback, AdCallback, OnUserEarnedRewardListener {
    public final int kind;
    public final Object owner;

    public TaskCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The third argument (the editor's executor) is not needed once the job is done. */
    public TaskCallback(Object owner, int kind, Object executor) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdFinished() {
        switch (kind) {
            case 16:
                // The app open ad is over (or there was none): the splash moves on.
                ((SplashTimer) owner).activity.navigateToMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        switch (kind) {
            case 17:
                ((AdManager) owner).callback.onUiRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 9:
                // The editor's canvas is saved; result is the file's path.
                new app.suit.EditorActionListener((app.suit.EditorFragment) owner, 2).onCompleted(result);
                break;
            case 14:
                // ImageDisplayActivity's download (BitmapTarget 0 -> BackgroundJob 12) is done: the
                // copy is in the gallery, and the user is told so.
                android.widget.Toast.makeText((android.content.Context) ((app.ui2.BitmapTarget) owner).target, com.melnomex.photosuit.R.string.saved_to_gallery, android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
