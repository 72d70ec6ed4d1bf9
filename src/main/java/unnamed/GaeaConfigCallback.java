package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Logs each config update from the server (test builds).
 */
public class GaeaConfigCallback implements GaeaConfigInterface.ConfigCallback {

    @Override
    public void onConfigUpdated() {
        ImLogger.log("GaeaConfig", "GaeaConfigCallback", "config updated");
    }
}
