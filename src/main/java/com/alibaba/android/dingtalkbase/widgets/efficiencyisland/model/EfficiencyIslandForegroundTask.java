package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

/**
 * The task shown in the home header's "efficiency island" while it runs in the foreground.
 */
public class EfficiencyIslandForegroundTask {
}
