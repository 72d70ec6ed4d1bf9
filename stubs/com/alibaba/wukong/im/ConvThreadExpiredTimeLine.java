// Stands in for the IM SDK's (com.alibaba.wukong.im) record of since when topic threads are on: threads older than that time expire.
package com.alibaba.wukong.im;

public final class ConvThreadExpiredTimeLine {
    public static final ConvThreadExpiredTimeLine INSTANCE = new ConvThreadExpiredTimeLine();

    private volatile long grayEnableTime;

    private ConvThreadExpiredTimeLine() {
    }

    /** Keeps the time topic threads were first turned on; 0 turns them off. */
    public void checkToUpdateGrayEnableTime(long time) {
        if (time == 0L) {
            grayEnableTime = 0L;
        } else if (grayEnableTime == 0L) {
            grayEnableTime = time;
        }
    }

    public long getGrayEnableTime() {
        return grayEnableTime;
    }
}
