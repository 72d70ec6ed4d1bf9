package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands results to listeners (null listeners are skipped), runs work on the main thread or in the
 * background.
 */
public final class CallbackUtils2 {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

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

    public static void submit(Runnable task) {
        BACKGROUND.submit(task);
    }
}
