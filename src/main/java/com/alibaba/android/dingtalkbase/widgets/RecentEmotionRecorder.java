package com.alibaba.android.dingtalkbase.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotions the user used last, newest first, at most MAX of them (the board's recent row).
 */
public final class RecentEmotionRecorder {
    public static final int MAX = 8;
    private static final RecentEmotionRecorder INSTANCE = new RecentEmotionRecorder();

    private final List<String> recent = new ArrayList<>();

    private RecentEmotionRecorder() {
    }

    public static RecentEmotionRecorder getInstance() {
        return INSTANCE;
    }

    /** Puts the emotion first (moving it when already there). */
    public synchronized void record(String name) {
        recent.remove(name);
        recent.add(0, name);
        while (recent.size() > MAX) {
            recent.remove(recent.size() - 1);
        }
    }
}
