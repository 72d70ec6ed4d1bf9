package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Whether the device SDK is loaded. The SDK in this build is in-process code that is always
 * there, so it is ready at once.
 */
public class DingerSoLoader {
    public static boolean isDingerSoReady() {
        return true;
    }

    public static void checkDingerSo(Callback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(true);
        }
    }
}
