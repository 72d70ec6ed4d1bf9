/*
 * start hands onExecuteRpc to the executor with an inner callback that forwards to the stored one
 * through deliver. deliver drops the result when no callback was given, posts it to the main
 * looper when onMainThread is set, and otherwise runs it on whichever thread the subclass reported
 * from.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.wukong.Callback;

import java.util.concurrent.Executor;

/**
 * A piece of work run on an executor (onExecuteRpc with the input), whose result goes to the
 * callback, on the main thread when asked for.
 */
public abstract class AsyncRpcTask<I, O> {
    private final Callback<O> callback;
    private final boolean onMainThread;
    private final Executor executor;

    public AsyncRpcTask(Callback<O> callback, boolean onMainThread, Executor executor) {
        this.callback = callback;
        this.onMainThread = onMainThread;
        this.executor = executor;
    }

    public abstract void onExecuteRpc(I input, Callback<O> callback);

    public void start() {
        // The no-argument start passes a null input to onExecuteRpc.
        start(null);
    }

    public void start(final I input) {
        executor.execute(() -> onExecuteRpc(input, new Callback<O>() {
            @Override
            public void onSuccess(final O result) {
                deliver(() -> callback.onSuccess(result));
            }

            @Override
            public void onException(final String code, final String reason) {
                deliver(() -> callback.onException(code, reason));
            }
        }));
    }

    private void deliver(Runnable r) {
        if (callback == null) {
            return;
        }
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }
}
