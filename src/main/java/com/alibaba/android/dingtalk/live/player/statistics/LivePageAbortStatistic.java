package com.alibaba.android.dingtalk.live.player.statistics;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Counts a page of the given scene left before it was resumed (an aborted open). */
public class LivePageAbortStatistic implements DefaultLifecycleObserver {
    private static int abortCount;
    private final String scene;
    private boolean resumed;

    public LivePageAbortStatistic(String scene) {
        this.scene = scene;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        resumed = true;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (!resumed) {
            abortCount++;
        }
    }
}
