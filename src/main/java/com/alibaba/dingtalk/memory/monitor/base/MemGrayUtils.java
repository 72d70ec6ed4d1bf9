package com.alibaba.dingtalk.memory.monitor.base;

import unnamed.FeatureConfig;

/**
 * Gray switches of the memory monitor, read from the app's switch store (off until pushed).
 */
public class MemGrayUtils {

    public static boolean isDumpReportEnabled() {
        return FeatureConfig.isOn("mem_dump_report");
    }
}
