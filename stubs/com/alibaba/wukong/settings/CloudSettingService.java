// Stands in for the IM SDK's cloud settings service: an in-process store of the settings it is sent.
package com.alibaba.wukong.settings;

import com.alibaba.wukong.Callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudSettingService {
    private final Map<String, CloudSetting> settings = new ConcurrentHashMap<>();

    public void updateString(String moduleName, String key, String value, CloudSetting.EffectScopeType scope,
                             Callback<CloudSetting> callback) {
        CloudSetting setting = new CloudSetting(moduleName, key, value, scope);
        settings.put(moduleName + "/" + key, setting);
        if (callback != null) {
            callback.onSuccess(setting);
        }
    }
}
