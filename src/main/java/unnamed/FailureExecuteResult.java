/*
 * Tests the task's outcome inside the executor's runnable, not on the completing thread, and
 * passes the task's exception to the listener.
 */
package unnamed;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;

import java.util.concurrent.Executor;

/**
 * Runs the failure listener on the executor once the task completes with a failure.
 */
public class FailureExecuteResult<TResult> implements ExecuteResult<TResult> {
    public final Executor executor;
    public final OnFailureListener listener;

    public FailureExecuteResult(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        executor.execute(() -> {
            // A cancelled task is not reported, even though it did not succeed.
            if (!task.isSuccessful() && !task.isCanceled()) {
                listener.onFailure(task.getException());
            }
        });
    }
}
