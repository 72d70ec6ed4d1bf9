package com.alibaba.android.mozisdk.mozi.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.base.GrayConfigProvider;

/**
 * The media client system's process-wide entry: the gray config its clients read and the work to
 * run once its media library has loaded (at once when it already has).
 */
public final class MCS {
    private static final MCS INSTANCE = new MCS();

    private final List<LoadTask> loadTasks = new CopyOnWriteArrayList<>();
    private volatile boolean loaded;
    private volatile GrayConfigProvider grayConfigProvider;

    private MCS() {
    }

    public static MCS getInstance() {
        return INSTANCE;
    }

    public void addLoadTask(LoadTask task) {
        if (task == null) {
            return;
        }
        if (loaded) {
            task.load();
        } else {
            loadTasks.add(task);
            if (loaded && loadTasks.remove(task)) {
                task.load();
            }
        }
    }

    /** The media library has loaded: runs the queued work once. */
    public void onLoaded() {
        loaded = true;
        for (LoadTask task : loadTasks) {
            if (loadTasks.remove(task)) {
                task.load();
            }
        }
    }

    public void setGrayConfigProvider(GrayConfigProvider provider) {
        this.grayConfigProvider = provider;
    }

    public interface LoadTask {
        void load();
    }
}
