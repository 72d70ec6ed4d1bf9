package com.alibaba.android.teleconf.operation;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.settings.CloudSetting;

/**
 * The user's teleconference settings kept in the cloud: whether call notifications are forwarded.
 */
public interface ITeleConfSetting {
    boolean getTeleNotificationSetting();

    void setTeleNotificationSetting(boolean forward, Callback<CloudSetting> callback);
}
