// Stands in for the IM SDK's cloud setting record (module, key, value, scope).
package com.alibaba.wukong.settings;

public class CloudSetting {
    public enum EffectScopeType {
        ALL
    }

    public final String moduleName;
    public final String key;
    public final String value;
    public final EffectScopeType scope;

    public CloudSetting(String moduleName, String key, String value, EffectScopeType scope) {
        this.moduleName = moduleName;
        this.key = key;
        this.value = value;
        this.scope = scope;
    }
}
