/*
 * A process-wide singleton that posts work to the main thread through a lazily created handler.
 * The static ioExecutor instead routes tasks to this singleton helper's disk I/O executor.
 */
package threading;

import android.os.Looper;

import base.TaskExecutorBase;

public final class AppTaskExecutor extends TaskExecutorBase {
    public static volatile AppTaskExecutor instance = null;

    public final ExecutorDelegate mainThreadHelper = new ExecutorDelegate();

    public static final ExecutorAdapter ioExecutor = new ExecutorAdapter(1);

    public static AppTaskExecutor getInstance() {
        // The volatile field lets this unlocked check skip locking once the instance exists, and
        // the locked recheck keeps creation to one instance.
        if (instance != null) {
            return instance;
        }
        synchronized (AppTaskExecutor.class) {
            if (instance == null) {
                instance = new AppTaskExecutor();
            }
        }
        return instance;
    }


    public final void postToMainThread(Runnable runnable) {
        ExecutorDelegate helper = this.mainThreadHelper;
        // The main-thread handler is created on the first post, under the helper's lock, and is
        // checked again inside the lock.
        if (helper.mainHandler == null) {
            synchronized (helper.lock) {
                if (helper.mainHandler == null) {
                    helper.mainHandler = ExecutorDelegate.createHandler(Looper.getMainLooper());
                }
            }
        }
        helper.mainHandler.post(runnable);
    }
}
