package com.alibaba.android.user.service;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Switches that apply before anyone is signed in ("no_login" config module).
 */
public final class NoLoginSwitchService {
    private static final NoLoginSwitchService INSTANCE = new NoLoginSwitchService();

    private NoLoginSwitchService() {
    }

    public static NoLoginSwitchService getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean("no_login", key, defaultValue);
    }

    /** Answers the switch's value to the listener. */
    public void querySwitch(String key, ApiEventListener<Object> listener) {
        if (listener != null) {
            listener.onDataReceived(isEnabled(key, false));
        }
    }
}
