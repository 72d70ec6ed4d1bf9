/*
 * Adapts a complete listener to the task's result hook, so the listener runs on the given executor
 * rather than on the thread that completed the task.
 */
package unnamed;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

/**
 * Runs the complete listener on the executor once the task completes.
 */
public class CompleteExecuteResult<TResult> implements ExecuteResult<TResult> {
    public final Executor executor;
    public final OnCompleteListener<TResult> listener;

    public CompleteExecuteResult(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        // The task goes through unchanged; the listener reads its outcome itself.
        executor.execute(() -> {
            listener.onComplete(task);
        });
    }
}
