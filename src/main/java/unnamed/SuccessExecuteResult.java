/*
 * Bridges a task's completion to an OnSuccessListener. onComplete hands a job to the executor, and
 * that job calls the listener with the result only if the task succeeded.
 */
package unnamed;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * Runs the success listener on the executor once the task completes successfully.
 */
public class SuccessExecuteResult<TResult> implements ExecuteResult<TResult> {
    public final Executor executor;
    public final OnSuccessListener<TResult> listener;

    public SuccessExecuteResult(Executor executor, OnSuccessListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        // Nothing but this hand-off runs on the completing thread.
        executor.execute(() -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }
}
