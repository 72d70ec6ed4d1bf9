package com.alibaba.android.teleconf.mozi.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follows the device's hardware mic switch for a session before it joins: a change is handed to the
 * pre-join page's preset handler (one at a time; null removes it).
 */
public class HardwareMicStateTrackerService {
    private Function1<Boolean, Unit> updatePresetHandle;

    public void setUpdatePresetHandle(Function1<Boolean, Unit> handle) {
        this.updatePresetHandle = handle;
    }

}
