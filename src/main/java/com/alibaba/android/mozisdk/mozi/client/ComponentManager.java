package com.alibaba.android.mozisdk.mozi.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The components (plugins) of one media client, one per type.
 */
public class ComponentManager {
    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public <T> void register(Class<T> type, T component) {
        components.put(type, component);
    }

    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }
}
