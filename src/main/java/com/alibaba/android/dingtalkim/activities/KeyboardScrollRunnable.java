/*
 * Posted by KeyboardAnimListener.onAnimStart at the front of the main queue, it scrolls the
 * listener's activity to the listener's minOffset. That offset is read when the task runs, not
 * when it was posted.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * Task that applies the smallest offset recorded by the keyboard listener.
 */
public class KeyboardScrollRunnable implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    public final KeyboardAnimListener listener;

    public KeyboardScrollRunnable(KeyboardAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1850866765")) {
            surgeon.surgeon$dispatch("-1850866765", new Object[]{this});
            return;
        }
        // If the listener's frames update minOffset between posting and running, the newer value
        // is used.
        ChatMsgActivity.scrollToOffset(listener.activity, KeyboardAnimListener.getMinOffset(listener));
    }
}
