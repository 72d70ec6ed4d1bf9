package com.alibaba.android.teleconf.mozi.activity;

import kotlin.jvm.functions.Function1;

import unnamed.eoq;

/**
 * Follows the device's hardware mic switch for a session before it joins: a change is handed to the
 * pre-join page's preset handler (one at a time; null removes it).
 */
public class HardwareMicStateTrackerService {
    private Function1<Boolean, eoq> updatePresetHandle;

    public void setUpdatePresetHandle(Function1<Boolean, eoq> handle) {
        this.updatePresetHandle = handle;
    }

}
