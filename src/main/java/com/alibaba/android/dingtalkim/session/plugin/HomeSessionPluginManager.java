package com.alibaba.android.dingtalkim.session.plugin;

import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionListWatermark;

import unnamed.ModuleManager;

/**
 * The extensions the session lists take from the plugin registry.
 */
public class HomeSessionPluginManager {
    /** Which extensions the lists of a page take. */
    public static class Config {
    }

    public final Config config;

    public HomeSessionPluginManager(Config config) {
        this.config = config;
    }

    /** The registered watermark extension; null when none is registered. */
    public EpSessionListWatermark getWatermark() {
        return ModuleManager.getInstance().getInterface(EpSessionListWatermark.class);
    }
}
