package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * The cloud side of the recorder (file store, device and settings services) is not reachable in
 * this build: each request answers "no cloud service".
 */
class CloudService {
    static <T> void unavailable(String op, Callback<T> callback) {
        NotifyLogger.log("CloudService", "[" + op + "] no cloud service");
        if (callback != null) {
            callback.onException("2", op + ": no cloud service");
        }
    }
}
