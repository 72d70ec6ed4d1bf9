package com.alibaba.android.teleconf.operation;

import com.alibaba.dingtalk.telebase.models.DingSimCardBaseSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * The Ding SIM card settings (personal and global) as the config pushes them, and whether its
 * entrance is shown: only when one of them is "1".
 */
public class TeleConfDingSimCardHelper {
    private static final TeleConfDingSimCardHelper INSTANCE = new TeleConfDingSimCardHelper();

    private final Map<String, String> settings = new HashMap<>();
    private final DingSimCardBaseSetting setting = new DingSimCardBaseSetting();

    public static TeleConfDingSimCardHelper getInstance() {
        return INSTANCE;
    }

    public void updateDingSimCardSetting(String key, String value) {
        settings.put(key, value);
    }

    public boolean isShowDingSimCardEntrance() {
        return "1".equals(settings.get("dingcard_personal")) || "1".equals(settings.get("dingcard_global"));
    }

    public DingSimCardBaseSetting getDingSimCardSetting() {
        return setting;
    }
}
