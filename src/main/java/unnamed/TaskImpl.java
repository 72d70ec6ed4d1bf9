/*
 * Holds the outcome of one asynchronous operation, which completes once through setResult,
 * setException or trySetCancelled and hands that outcome to listeners. All state is guarded by the
 * lock object, and the first completion wins while later ones are ignored. Listeners added before
 * completion wait in pendingListeners and run in order under the lock when the task completes.
 * Listeners added afterwards run at once on the caller's thread. The add methods without an
 * executor use the UI-thread executor from TaskExecutors.
 */
package unnamed;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {

    /**
     * 锁, 可重入
     */
    public final Object lock = new Object();

    /**
     * 是否已经是完成状态
     */
    public boolean isComplete;

    /**
     * 是否 cancel
     */
    public volatile boolean isCanceled;

    /**
     * 结果
     */
    public TResult result;

    /**
     * 失败原因
     */
    public Exception exception;

    /**
     * 监听器
     */
    public List<ExecuteResult<TResult>> pendingListeners = new ArrayList<>();

    /**
     * 添加监听
     * @param onCompleteListener 监听器
     */
    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> onCompleteListener) {
        return addCompleteListener(TaskExecutors.uiThread(), onCompleteListener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener onFailureListener) {
        return addFailureListener(TaskExecutors.uiThread(), onFailureListener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> onSuccessListener) {
        return addSuccessListener(TaskExecutors.uiThread(), onSuccessListener);
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // A failed task rethrows its cause wrapped in RuntimeException. A cancelled task
            // returns result, which stays null because setResult is ignored after completion.
            if (exception != null) {
                throw new RuntimeException(exception);
            } else {
                return this.result;
            }
        }
    }

    /**
     * 是否已 cancel
     */
    @Override
    public final boolean isCanceled() {
        return this.isCanceled;
    }

    /**
     * 是否已成功或失败
     */
    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return isComplete;
        }
    }

    /**
     * 是否已成功
     */
    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A cancelled task is complete but not successful, so this is false after
            // trySetCancelled even though exception is null.
            return isComplete && !isCanceled() && exception == null;
        }
    }

    /**
     * 添加监听
     */
    public final Task<TResult> addListener(ExecuteResult<TResult> executedelete) {
        boolean isComplete;
        synchronized (lock) {
            // isComplete() takes lock again, which works because Java monitors are reentrant.
            // Checking and queueing under one lock means a listener is either queued before
            // notifyListeners runs or sees the task already complete, so it is never missed.
            isComplete = isComplete();
            if (!isComplete) {
                this.pendingListeners.add(executedelete);
            }
        }
        /* if complete, should call onComplete method */
        if(isComplete) {
            executedelete.onComplete(this);
        }
        return this;
    }

    /**
     * 设置失败
     */
    public final void setException(Exception exception) {
        synchronized (lock) {
            // 已完成, 什么也做不了
            if (isComplete) {
                return;
            }
            // 设置错误异常
            this.isComplete = true;
            this.exception = exception;

            // 通知
            lock.notifyAll();
            // Listeners are notified while lock is still held, so they run before any other thread
            // can read or change this task's state.
            notifyListeners();
        }
    }

    /**
     * 设置结果
     */
    public final void setResult(TResult result) {
        synchronized (lock) {
            // Only the first completion counts: setResult(a) followed by setException(e) leaves
            // result as a and exception null.
            if (isComplete) {
                return;
            }
            this.isComplete = true;
            this.result = result;
            lock.notifyAll();
            notifyListeners();
        }
    }

    /**
     * 设置取消状态
     */
    public final boolean trySetCancelled() {
        // 锁
        synchronized (lock) {
            if (isComplete) {
                return false;
            }

            // 设置标记
            this.isComplete = true;
            this.isCanceled = true;
            lock.notifyAll();
            // 通知监听器
            notifyListeners();
            return true;
        }
    }


    public final Task<TResult> addCompleteListener(Executor executor, OnCompleteListener<TResult> onCompleteListener) {
        return addListener(new CompleteExecuteResult<>(executor, onCompleteListener));
    }

    public final Task<TResult> addFailureListener(Executor executor, OnFailureListener onFailureListener) {
        return addListener(new FailureExecuteResult<>(executor, onFailureListener));
    }

    public final Task<TResult> addSuccessListener(Executor executor, OnSuccessListener<TResult> onSuccessListener) {
        return addListener(new SuccessExecuteResult<>(executor, onSuccessListener));
    }

    /**
     * Runs each queued listener in insertion order. A checked exception is wrapped in
     * RuntimeException, and any exception thrown stops the remaining listeners.
     */
    public final void notifyListeners() {
        synchronized (lock) {
            for (ExecuteResult<TResult> executedelete : pendingListeners) {
                try {
                    executedelete.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            // Clearing the list marks the queue as drained. addListener never touches it again,
            // because every later call sees isComplete as true.
            pendingListeners = null;
        }
    }
}
