// Stands in for the TV-helper DLNA SDK's public types: a projection request, its runtime ticks and reasons.
package com.yunos.tvhelper.youku.dlna.api;

import com.youku.multiscreen.Client;

public final class DlnaPublic {
    private DlnaPublic() {
    }

    public enum DlnaProjSuccReason {
        /** The renderer reported it is playing. */
        STAT,
        /** The renderer reported playback progress. */
        PROG
    }

    public enum DlnaProjSuccMode {
        STAT_OR_PROG
    }

    public enum DlnaProjExitReason {
        /** The user stopped the projection. */
        USER(true),
        /** The renderer dropped the projection. */
        DEV_ERROR(false);

        /** Whether a quick exit is reported as a fast request. */
        public final boolean mProcessFastReq;

        DlnaProjExitReason(boolean processFastReq) {
            mProcessFastReq = processFastReq;
        }
    }

    /** One projection: the device, the URL and what happened to it. */
    public static class DlnaProjReq {
        public final Client mDev;
        public final String mUrl;
        private final DlnaProjRuntimeInfo runtime = new DlnaProjRuntimeInfo();

        public DlnaProjReq(Client dev, String url) {
            mDev = dev;
            mUrl = url;
        }

        public DlnaProjRuntimeInfo runtime() {
            return runtime;
        }
    }

    /** System.nanoTime() of each stage of a projection; 0 while the stage has not happened. */
    public static class DlnaProjRuntimeInfo {
        public long mPreReqTick;
        public long mReqTick;
        public long mReqRespTick;
        public int mReqRespCode;
        public long mStatSuccTick;
        public long mProgSuccTick;
        public long mExitTick;
        public DlnaProjExitReason mExitReason;

        /** The stages that happened happened in order. */
        public boolean checkTick() {
            long last = 0;
            for (long tick : new long[]{mPreReqTick, mReqTick, mReqRespTick, mExitTick}) {
                if (tick != 0) {
                    if (tick < last) {
                        return false;
                    }
                    last = tick;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            return "pre " + mPreReqTick + ", req " + mReqTick + ", resp " + mReqRespTick + "/" + mReqRespCode
                    + ", stat " + mStatSuccTick + ", prog " + mProgSuccTick + ", exit " + mExitTick + "/" + mExitReason;
        }
    }
}
