/*
 * Keeps one shared, synchronized list of task-event reports. Each report call appends the event,
 * endpoint and extra map as a three-element array, so reports holds them in call order.
 */
package com.alibaba.android.rimet.alarm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.TaskEvent;

/**
 * Reports task events to the monitoring endpoint; the reports are kept in order.
 */
public class AlarManager {
    private static final AlarManager INSTANCE = new AlarManager();
    /**
     * Iterating this list still needs a lock on the list itself, as with any synchronizedList.
     */
    public final List<Object[]> reports = Collections.synchronizedList(new ArrayList<Object[]>());

    public static AlarManager getInstance() {
        return INSTANCE;
    }

    public void report(TaskEvent event, String endpoint, Map<String, String> extra, Context context) {
        reports.add(new Object[]{event, endpoint, extra});
    }
}
