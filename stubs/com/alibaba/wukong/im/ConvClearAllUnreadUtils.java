// Stands in for the IM SDK's (com.alibaba.wukong.im) record of the last "clear all unread": the latest time it was done.
package com.alibaba.wukong.im;

public final class ConvClearAllUnreadUtils {
    private static volatile long lastClearAllTime;

    private ConvClearAllUnreadUtils() {
    }

    /** Keeps time when it is later than the one kept. */
    public static synchronized void updateLastClearAllTime(long time) {
        if (time > lastClearAllTime) {
            lastClearAllTime = time;
        }
    }

    public static long getLastClearAllTime() {
        return lastClearAllTime;
    }

    public static synchronized void reset() {
        lastClearAllTime = 0L;
    }
}
