package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * The speech stream of the current device: a translate task on the device-task server, whose
 * answer is the stream URL.
 */
public class AsrApi {
    public static void getStreamUrl(String params, Callback<String> callback) {
        DeviceTaskClient.createTranslateTask(params, DeviceInfoManager.getInstance().getCurrentDeviceId(), callback);
    }
}
