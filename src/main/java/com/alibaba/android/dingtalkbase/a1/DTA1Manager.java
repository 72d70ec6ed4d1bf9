package com.alibaba.android.dingtalkbase.a1;

import unnamed.DeviceInfoManager;

/**
 * The recorder tab of the home: it is there while the user has a bound recorder.
 */
public class DTA1Manager {
    private static final DTA1Manager INSTANCE = new DTA1Manager();

    public static DTA1Manager getInstance() {
        return INSTANCE;
    }

    public boolean isA1Enabled() {
        return !DeviceInfoManager.getInstance().getDeviceModelList().isEmpty();
    }
}
