package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Phone models on which Wi-Fi transfer from the recorder is turned off: a comma-separated list of
 * models in the SWORK config.
 */
public class WifiTransferBlackList {
    public static boolean isInBlackList() {
        String list = GaeaConfigInterface.getInstance().getConfigString(com.alibaba.android.dingtalk.config.base.constant.Module.SWORK.getValue(), "a1_wifi_transfer_black_list_android", "");
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(Build.MODEL)) {
            return false;
        }
        for (String model : list.split(",")) {
            if (Build.MODEL.equalsIgnoreCase(model.trim())) {
                return true;
            }
        }
        return false;
    }
}
