package com.alibaba.android.teleconf.split;

/** Whether the activity shares the window with another one (activity embedding / split screen). */
public enum WindowSplitStatus {
    None,
    Split
}
