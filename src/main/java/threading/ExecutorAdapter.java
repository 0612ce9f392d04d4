/*
 * An Executor whose type picks where tasks run: 1 on AppTaskExecutor's disk I/O executor, 2 posted
 * to the main handler, and 3 or any other value directly on the calling thread.
 */
package threading;

import java.util.concurrent.Executor;

import util.MainThreadUtil;

public final class ExecutorAdapter implements Executor {
    public final int type;

    public ExecutorAdapter(int i) {
        this.type = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (type) {
            case 1:  AppTaskExecutor.getInstance().mainThreadHelper.diskIoExecutor.execute(runnable); break;
            case 2:  MainThreadUtil.mainHandler().post(runnable); break;
            case 3:  runnable.run(); break;
            default: runnable.run(); break;
        }
    }
}
