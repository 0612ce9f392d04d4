package common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Stands in for the call Firebase makes through Tasks.call (arguments in the caller's order):
 * runs the job on the executor and gives its Task.
 */
public final class ExecutorHelper {
    public static <T> Task<T> call(Callable<T> job, Executor executor) {
        return Tasks.call(executor, job);
    }
}
