package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

/**
 * What an efficiency island task is about.
 */
public enum EfficiencyIslandCategory {
    MEETING
}
