/*
 * Scrolls to a stored ScrollPosition through the ScrollOffsetTask owned by its parent listener,
 * passing that task's offset negated.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ScrollPosition;

/**
 * scroll task to offset
 */
public class ScrollCallbackRunnable implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    public final ScrollOffsetListener parent;
    public final ScrollPosition item;

    public ScrollCallbackRunnable(ScrollOffsetListener parent, ScrollPosition item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1679690981")) {
            surgeon.surgeon$dispatch("1679690981", new Object[]{this});
            return;
        }
        ScrollOffsetTask l = parent.owner;
        // The task and its offset are read when run executes; for example, an offset of 30 scrolls
        // with -30.
        l.callback.scrollTo(item, -l.offset);
    }
}
