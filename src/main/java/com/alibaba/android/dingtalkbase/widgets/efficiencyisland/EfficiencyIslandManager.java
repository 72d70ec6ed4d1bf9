package com.alibaba.android.dingtalkbase.widgets.efficiencyisland;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tasks and entries the efficiency island shows, newest task last.
 */
public class EfficiencyIslandManager {
    private static final EfficiencyIslandManager INSTANCE = new EfficiencyIslandManager();

    private final List<EfficiencyIslandTask> tasks = new ArrayList<>();
    private final Set<String> entries = new LinkedHashSet<>();

    public static EfficiencyIslandManager getInstance() {
        return INSTANCE;
    }

    public void showTask(EfficiencyIslandTask task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    public void showEntry(String source) {
        entries.add(source);
    }

    public List<EfficiencyIslandTask> getTasks() {
        return new ArrayList<>(tasks);
    }
}
