package com.alibaba.android.dingtalkbase.performance.preload;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * Builds item views of a list ahead, for a screen that turned its preloader on: the views of a type
 * are made by the list's adapter and put in its recycled-view pool, where the list takes them.
 */
public class AsyncViewPreLoader {
    public boolean debug;
    public String tag;

    /** The preloader of the activity; null when the activity has none on. */
    public static AsyncViewPreLoader getInstance(Activity activity) {
        return activity instanceof DingtalkBaseActivity ? ((DingtalkBaseActivity) activity).getAsyncViewPreLoader() : null;
    }

    /** Builds count views of viewType for list; nothing while the list has no adapter. */
    public void preload(int viewType, RecyclerView list, int count) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            list.getRecycledViewPool().putRecycledView(adapter.createViewHolder(list, viewType));
        }
        if (debug) {
            Log.d(tag == null ? "AsyncViewPreLoader" : tag, "preloaded " + count + " of type " + viewType);
        }
    }
}
