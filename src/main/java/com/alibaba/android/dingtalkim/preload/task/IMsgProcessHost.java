package com.alibaba.android.dingtalkim.preload.task;

import android.app.Activity;

/**
 * The chat page that message preprocessing tasks work for.
 */
public interface IMsgProcessHost {
    Activity getActivity();
}
