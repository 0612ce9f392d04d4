/*
 * Serves both as a Task continuation and as a ResultCallback; kind is stored but neither method
 * reads it. then discards whatever the previous step produced and returns an already completed
 * Task with a null result, and onResult only writes the value to the debug log.
 */
package ops;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import results.ResultCallback;

/**
 * Small task steps in one class; the kind picks the role:
 * 26 = the step after a remote config fetch that drops the fetched values (as Firebase's fetch()
 * gives a Task of nothing), 29 = the end of the temp folder clean-up.
 */
// Raw SuccessContinuation: the fetch chain it follows is typed by the Remote Config replacement.
public final class TaskOp implements SuccessContinuation, ResultCallback {
    public final int kind;

    public TaskOp(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }

    @Override
    public void onResult(Object result) {
        Log.d("TaskOp", "temp folder cleared: " + result);
    }
}
