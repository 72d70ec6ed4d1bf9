package com.alibaba.android.dingtalk.userbase.model.ownness;

import java.util.ArrayList;
import java.util.List;

/** Timing of a status: the durations it offers (-1 no limit), the one chosen, and a custom end time (0 long term). */
public class OwnnessExtObject {
    public List<Long> durationConfig;
    public long duration;
    public long customEndTime;

    public OwnnessExtObject copy() {
        OwnnessExtObject ext = new OwnnessExtObject();
        ext.durationConfig = durationConfig == null ? null : new ArrayList<>(durationConfig);
        ext.duration = duration;
        ext.customEndTime = customEndTime;
        return ext;
    }
}
