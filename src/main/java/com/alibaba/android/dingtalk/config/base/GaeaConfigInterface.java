package com.alibaba.android.dingtalk.config.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remote config switches, by module and key. Values pushed from the server are kept in memory;
 * a key the server never sent answers the caller's default.
 */
public class GaeaConfigInterface {
    private static final GaeaConfigInterface INSTANCE = new GaeaConfigInterface();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static GaeaConfigInterface getInstance() {
        return INSTANCE;
    }

    /** Keeps a value the server sent for module/key. */
    public void put(String module, String key, String value) {
        values.put(module + "/" + key, value);
    }

    /** Boolean switch: the server's value, or defaultEnabled when it sent none. */
    public boolean isSwitchEnabled(String module, String key, boolean defaultEnabled, boolean syncFromServer) {
        String v = values.get(module + "/" + key);
        return v == null ? defaultEnabled : Boolean.parseBoolean(v);
    }

    /** String config: the server's value, or defaultValue. */
    public String getConfigString(String module, String key, String defaultValue) {
        String v = values.get(module + "/" + key);
        return v == null ? defaultValue : v;
    }

    /** String config: the server's value, or defaultValue. */
    public String getConfigString(String module, String key, String defaultValue, boolean syncFromServer) {
        return getConfigString(module, key, defaultValue);
    }

    /** Boolean config: the server's value, or defaultValue. */
    public boolean getBoolean(String module, String key, boolean defaultValue) {
        return isSwitchEnabled(module, key, defaultValue, false);
    }

    /** Boolean switch: the server's value, or defaultEnabled. */
    public boolean getBooleanSwitch(String module, String key, boolean defaultEnabled, boolean syncFromServer) {
        return isSwitchEnabled(module, key, defaultEnabled, syncFromServer);
    }

    /** Boolean config: the server's value, or defaultValue. */
    public boolean getBooleanConfig(String module, String key, boolean defaultValue, boolean syncFromServer) {
        return isSwitchEnabled(module, key, defaultValue, syncFromServer);
    }

    /** Boolean config as last synced, without asking the server again. */
    public boolean getBooleanConfig(String module, String key, boolean defaultValue) {
        return getBooleanConfig(module, key, defaultValue, false);
    }

    /** String config: the server's value, or defaultValue. */
    public String getString(String module, String key, String defaultValue) {
        return getConfigString(module, key, defaultValue);
    }

    /** String config: the server's value, or defaultValue. */
    public String getStringConfig(String module, String key, String defaultValue, boolean syncFromServer) {
        return getConfigString(module, key, defaultValue);
    }

    public static GaeaConfigInterface getInterfaceImpl() {
        return INSTANCE;
    }

    /** Told when the server's config arrives; kept until then. */
    public interface ConfigCallback {
        void onConfigUpdated();
    }

    public final java.util.List<ConfigCallback> callbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void registerCallback(ConfigCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public String getStringValue(String module, String key, String defaultValue) {
        String v = values.get(module + "/" + key);
        return v != null ? v : defaultValue;
    }

    /** String config: the server's value, or defaultValue. */
    public String getStringConfig(String module, String key, String defaultValue) {
        return getConfigString(module, key, defaultValue);
    }

    /** The switch named by key. */
    public boolean isSwitchEnabled(com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey key, boolean defaultEnabled) {
        return isSwitchEnabled(key.getModule().getValue(), key.getKey(), defaultEnabled, false);
    }

    /** Boolean config: the server's value, or defaultValue. */
    public boolean getBooleanValue(String module, String key, boolean defaultValue, boolean syncFromServer) {
        return isSwitchEnabled(module, key, defaultValue, syncFromServer);
    }

    /** Boolean config: the server's value, or defaultValue. */
    public boolean getBooleanWithExtra(String module, String key, boolean defaultValue, boolean syncFromServer) {
        return isSwitchEnabled(module, key, defaultValue, syncFromServer);
    }

    /** Boolean config: the server's value, or defaultValue. */
    public boolean getBooleanWithOption(String module, String key, boolean defaultValue, boolean syncFromServer) {
        return isSwitchEnabled(module, key, defaultValue, syncFromServer);
    }

    /** Boolean config: the server's value, or defaultValue. */
    public boolean getBoolean(String module, String key, boolean defaultValue, boolean syncFromServer) {
        return isSwitchEnabled(module, key, defaultValue, syncFromServer);
    }

    // the instance as Kotlin callers reach it (GaeaConfigInterface.Companion.getInstance())
    public static final class Companion {
        public static GaeaConfigInterface getInstance() {
            return INSTANCE;
        }
    }

    /** The switch named by key (as isSwitchEnabled). */
    public boolean isEnabled(com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey key, boolean defaultEnabled) {
        return isSwitchEnabled(key, defaultEnabled);
    }
}
