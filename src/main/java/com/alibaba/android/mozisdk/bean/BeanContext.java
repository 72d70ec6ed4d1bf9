package com.alibaba.android.mozisdk.bean;

import unnamed.ModuleManager;

/**
 * The conference engine's service lookup: the beans are the services and plugins the start
 * registered in the plugin registry.
 */
public final class BeanContext {
    private static final BeanContext INSTANCE = new BeanContext();

    private BeanContext() {
    }

    public static BeanContext getInstance() {
        return INSTANCE;
    }

    /** The registered service of the given type; null when none is registered. */
    public static <T> T getBean(Class<T> type) {
        return ModuleManager.getInstance().getService(type);
    }

    /** As getBean. */
    public static <T> T findBean(Class<T> type) {
        return getBean(type);
    }
}
