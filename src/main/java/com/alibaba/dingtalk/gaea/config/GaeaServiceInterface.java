package com.alibaba.dingtalk.gaea.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BaseIMPlugin;
import unnamed.ConfigChangeListener2;
import unnamed.ModuleManager;

/**
 * The config service (Gaea): started before login so the switches that matter then arrive early.
 * This base keeps its state and the listeners it is given; with no config server reachable, a
 * fetch brings nothing new.
 */
public class GaeaServiceInterface extends BaseIMPlugin {

    public Context context;
    public boolean preLoginEnabled;
    public boolean preLoginStarted;
    public int preLoginFetches;
    public final Map<String, ConfigChangeListener2> listeners = new ConcurrentHashMap<>();

    public GaeaServiceInterface() {
    }

    public GaeaServiceInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static GaeaServiceInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getInterface(GaeaServiceInterface.class);
    }

    public void setPreLoginEnable(boolean enable) {
        preLoginEnabled = enable;
    }

    public void initService(Context context) {
        this.context = context;
    }

    public void startPreLogin() {
        preLoginStarted = preLoginEnabled;
    }

    public void fetchPreLoginConfig() {
        if (preLoginStarted) {
            preLoginFetches++;
        }
    }

    public void registerConfigChangeListener(String module, String key, ConfigChangeListener2 listener) {
        listeners.put(module + "/" + key, listener);
    }
}
