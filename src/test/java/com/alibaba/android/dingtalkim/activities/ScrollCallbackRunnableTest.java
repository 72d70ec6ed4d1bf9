/*
 * Runs a ScrollCallbackRunnable built from a listener around a ScrollOffsetTask and expects the
 * task's callback to get the very same position object together with the task's offset negated, so
 * an offset of 40 becomes -40.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScrollPosition;

public class ScrollCallbackRunnableTest {

    @Test
    public void itemScrollsAboveTheTopByTheTaskOffset() {
        List<Object[]> calls = new ArrayList<>();
        ScrollOffsetTask task = new ScrollOffsetTask((position, offset) -> calls.add(new Object[]{position, offset}), 40);
        ScrollPosition item = new ScrollPosition(12);
        new ScrollCallbackRunnable(new ScrollOffsetListener(task), item).run();
        assertSame(item, calls.get(0)[0]);
        assertEquals(-40, calls.get(0)[1]);
    }
}
