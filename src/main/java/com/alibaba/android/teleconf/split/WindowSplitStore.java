/*
 * Keeps one WindowSplitStore per activity in a static map, so from and getInstance return the same
 * store for an activity. The status starts as None and changes only when
 * notifyActivityEmbeddingSplitStatusChanged reads multi-window mode again. getSplitStatus returns
 * the last value read.
 */
package com.alibaba.android.teleconf.split;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** The split status of each activity; refreshed when the activity reports a split change. */
public class WindowSplitStore {

    /**
     * Weak keys let a collected activity drop out of the map, and from reads and writes the map
     * under the class lock.
     */
    private static final Map<Activity, WindowSplitStore> STORES = new WeakHashMap<>();

    /**
     * The store holds the activity weakly so that a map value does not keep its own key alive.
     */
    private final WeakReference<Activity> activity;
    private WindowSplitStatus splitStatus = WindowSplitStatus.None;

    private WindowSplitStore(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static synchronized WindowSplitStore from(Activity activity) {
        WindowSplitStore store = STORES.get(activity);
        if (store == null) {
            store = new WindowSplitStore(activity);
            STORES.put(activity, store);
        }
        return store;
    }

    public static WindowSplitStore getInstance(Activity activity) {
        return from(activity);
    }

    public WindowSplitStatus getSplitStatus() {
        return splitStatus;
    }

    /** Reads the split state again: an activity in multi-window mode is split. */
    public void notifyActivityEmbeddingSplitStatusChanged() {
        Activity current = activity.get();
        if (current == null) {
            return;
        }
        splitStatus = current.isInMultiWindowMode() ? WindowSplitStatus.Split : WindowSplitStatus.None;
    }
}
