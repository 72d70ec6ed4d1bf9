package com.alibaba.android.teleconf.operation;

import com.alibaba.wukong.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The callbacks waiting for the result of a call or conference started from a conversation,
 * kept per conversation id.
 */
public class TeleConfResultCallback {
    private static final TeleConfResultCallback INSTANCE = new TeleConfResultCallback();

    private final Map<Long, Callback<?>> callbacks = new HashMap<>();

    public static TeleConfResultCallback getInstance() {
        return INSTANCE;
    }

    public void removeCallback(long convId) {
        callbacks.remove(convId);
    }

    public void clear() {
        callbacks.clear();
    }
}
