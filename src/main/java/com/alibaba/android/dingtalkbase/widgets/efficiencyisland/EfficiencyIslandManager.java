package com.alibaba.android.dingtalkbase.widgets.efficiencyisland;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tasks and entries the efficiency island shows, newest task last; a source shows one task at a
 * time, and its entry in place of its task.
 */
public class EfficiencyIslandManager {
    private static final EfficiencyIslandManager INSTANCE = new EfficiencyIslandManager();

    private final List<EfficiencyIslandTask> tasks = new ArrayList<>();
    private final Set<String> entries = new LinkedHashSet<>();
    /** Set at each change; the island follows it. */
    private final MutableLiveData<Integer> changes = new MutableLiveData<>(0);

    public static EfficiencyIslandManager getInstance() {
        return INSTANCE;
    }

    public void showTask(EfficiencyIslandTask task) {
        if (task != null) {
            removeTasks(task.getSource());
            tasks.add(task);
            changes.postValue(tasks.size());
        }
    }

    public void showEntry(String source) {
        removeTasks(source);
        entries.add(source);
        changes.postValue(tasks.size());
    }

    private void removeTasks(String source) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (source != null && source.equals(tasks.get(i).getSource())) {
                tasks.remove(i);
            }
        }
    }

    public List<EfficiencyIslandTask> getTasks() {
        return new ArrayList<>(tasks);
    }

    public List<String> getEntries() {
        return new ArrayList<>(entries);
    }

    public LiveData<Integer> changesData() {
        return changes;
    }
}
