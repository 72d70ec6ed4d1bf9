// Stands in for the app framework's usage statistics artifact (com.alibaba.doraemon): keeps the clicked controls in memory.
package com.alibaba.doraemon.statistics;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Statistics {
    public final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());

    public void ctrlClicked(String ctrlName) {
        clicks.add(ctrlName);
    }

    public final List<String> countEvents = Collections.synchronizedList(new ArrayList<String>());

    /** Custom events ("module/event" and their values), in order. */
    public final List<Object[]> customEvents = Collections.synchronizedList(new ArrayList<Object[]>());

    public void customEvent(String module, String event, java.util.Map<String, String> values) {
        customEvents.add(new Object[]{module + "/" + event, new java.util.HashMap<>(values)});
    }

    public void commitCountEvent(String module, String point, double value) {
        countEvents.add(module + "/" + point + "=" + value);
    }

    /** Registered events ("module/point") and committed ones, in order. */
    public final List<String> registered = Collections.synchronizedList(new ArrayList<String>());
    public final List<Object[]> committed = Collections.synchronizedList(new ArrayList<Object[]>());

    public void register(String module, String point, DimensionSet dimensions, MeasureSet measures) {
        registered.add(module + "/" + point);
    }

    public void register(String module, String point, DimensionSet dimensions, MeasureSet measures, boolean commitDetail) {
        register(module, point, dimensions, measures);
    }

    public void commit(String module, String point, DimensionValueSet dimensions, MeasureValueSet measures) {
        committed.add(new Object[]{module + "/" + point, dimensions, measures});
    }

    /** Pages entered ("page" or "page{args}"), in order. */
    public final List<String> pages = Collections.synchronizedList(new ArrayList<String>());

    public void enterPage(Object page, String pageName) {
        pages.add(pageName);
    }

    public void enterPage(Object page, String pageName, java.util.Map<String, String> args) {
        pages.add(pageName + args);
    }

    /** Click of ctrlName on page, with its properties. */
    public void ctrlClicked(String page, String ctrlName, java.util.Map<String, String> args) {
        clicks.add(page + "/" + ctrlName);
    }

    /** Durations started, as "module/point[/sub]" to their start time. */
    public final java.util.Map<String, Long> durations = new java.util.concurrent.ConcurrentHashMap<>();

    public void startOffLineDurationStatistics(String key) {
        durations.put(key, System.currentTimeMillis());
    }

    public void startOffLineSubDurationStatistics(String key, String subKey) {
        durations.put(key + "/" + subKey, System.currentTimeMillis());
    }

    public void startDurationStatistics(String module, String point, String measure) {
        durations.put(module + "/" + point + "/" + measure, System.currentTimeMillis());
    }
}
