/*
 * Counts the splash screen down for five seconds in one-second ticks, keeping SplasActivity's
 * remaining seconds current. It then hides the progress bar and asks the app-open ad manager to
 * show an ad.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.melnomex.photosuit.MyApp;
import com.melnomex.photosuit.SplasActivity;

import java.util.concurrent.TimeUnit;

import tasks.TaskCallback;

public final class SplashTimer extends CountDownTimer {

    public final SplasActivity activity;

    public SplashTimer(SplasActivity activity) {
        super(5_000L, 1_000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        SplasActivity activity = this.activity;
        long millisToSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        // toSeconds rounds down, so one is added: 4600 ms left gives 4 + 1 = 5.
        activity.remainingSeconds = millisToSeconds + 1;
    }

    @Override
    public final void onFinish() {
        Log.d("SplasActivity", "onFinish: ");
        SplasActivity activity = this.activity;
        ((ProgressBar) activity.binding.view).setVisibility(View.INVISIBLE);
        // Zero is set here because the last tick can still report a non-zero remainder.
        activity.remainingSeconds = 0L;
        MyApp application = (MyApp) activity.getApplication();
        application.appOpenManager.showAdIfAvailable(activity, new TaskCallback(16, this));
    }

    public final static int STATE_IDLE = 0;
}
