package com.alibaba.android.mcs.hook;

/**
 * The media client's process hooks. The file-descriptor hooks live in a native library this build
 * does not carry, so each call only records that it was asked for.
 */
public final class McsHook {
    private static volatile boolean fdCheckHooked;
    private static volatile boolean fdLimitIncreased;

    private McsHook() {
    }

    public static void hookFDCheck() {
        fdCheckHooked = true;
    }

    public static void increaseFdLimit() {
        fdLimitIncreased = true;
    }

}
