/*
 * wrap returns a listener that forwards each of its three callbacks to the given listener on the
 * main thread. A call that is already on the main looper runs at once; a call from any other
 * thread is posted to a Handler for the main looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands a screen's listener its results on the main thread.
 */
public final class ApiEventHelper {

    private ApiEventHelper() {
    }

    public static <T> ApiEventListener<T> wrap(final ApiEventListener<T> listener, Activity activity) {
        // Each wrapped listener gets one handler, bound to the main looper whichever thread wrap
        // is called on.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new ApiEventListener<T>() {
            @Override
            public void onDataReceived(final T data) {
                // The parameters are final so that the runnable, which may run later, sees the
                // values from this call.
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataReceived(data);
                    }
                });
            }

            @Override
            public void onException(final String code, final String reason) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onException(code, reason);
                    }
                });
            }

            @Override
            public void onProgress(final Object data, final int progress) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(data, progress);
                    }
                });
            }

            private void run(Runnable r) {
                // On the main thread the callback runs inline and synchronously; from other
                // threads it is queued, so posted callbacks arrive in the order they were posted.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    r.run();
                } else {
                    handler.post(r);
                }
            }
        };
    }
}
