/*
 * Runs jobs on a shared pool of daemon threads and posts each job's value back to the main looper.
 * In its second form it starts an Intent once an ad callback reports that the ad is over. The two
 * constructors fill separate fields: the kind form has no owner or intent, so run and the ad
 * callbacks must only be reached through the owner form.
 */
package util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import ads.AdEventListener;
import app.ui2.RecyclerTouchListener;
import results.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two helpers in one class. Built with a kind (14) it is the background executor: execute runs
 * a job off the main thread and hands its value to the callback on the main thread. Built with an
 * owner and an Intent it is the action that runs after an interstitial: it starts the intent from
 * the owner's activity or fragment once the ad is gone (or was never there).
 */
public final class DeferredAction implements AdEventListener {
    /**
     * One cached pool serves every instance: it adds a thread for each busy job and reuses idle
     * ones. Daemon threads never keep the process alive.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DeferredAction");
        thread.setDaemon(true);
        return thread;
    });

    public final int kind;
    public final Object owner;
    public final Intent intent;

    public DeferredAction(int kind) {
        this.kind = kind;
        this.owner = null;
        this.intent = null;
    }

    public DeferredAction(Object owner, Intent intent) {
        this.kind = 0;
        this.owner = owner;
        this.intent = intent;
    }

    public void execute(Callable task, ResultCallback callback) {
        // The handler is bound to the main looper whatever thread calls execute, so
        // callback.onResult always runs on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                Object result = task.call();
                // A null value, such as the one an unknown kind returns, is still posted to the
                // callback.
                mainHandler.post(() -> callback.onResult(result));
            } catch (Exception e) {
                // A failed job has no value to hand on, so the callback is not called.
                Log.e("DeferredAction", "background task failed", e);
            }
        });
    }

    /** The owners: the creations grid's RecyclerTouchListener and the editor's fragment. */
    public void run() {
        // owner must be a RecyclerTouchListener or a Fragment; any other type fails the Fragment
        // cast.
        if (owner instanceof RecyclerTouchListener) {
            ((RecyclerTouchListener) owner).activity.startActivity(intent);
        } else {
            ((Fragment) owner).startActivity(intent);
        }
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        run();
    }

    @Override
    public void onAdFailedToShow() {
        // The user still gets where they were going when the ad cannot be shown.
        run();
    }
}
