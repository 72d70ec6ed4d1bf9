package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands results to listeners (null listeners are skipped) and queues work on the main thread.
 */
public final class CallbackUtils2 {
    private CallbackUtils2() {
    }

    public static <T> void notifySuccess(ApiEventListener<T> listener, T data) {
        if (listener != null) {
            listener.onDataReceived(data);
        }
    }

    public static void notifyFailure(ApiEventListener<?> listener, String code, String reason) {
        if (listener != null) {
            listener.onException(code, reason);
        }
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Queues a task on the main thread: the tasks show dialogs and start pages. */
    public static void submit(Runnable task) {
        post(task);
    }
}
