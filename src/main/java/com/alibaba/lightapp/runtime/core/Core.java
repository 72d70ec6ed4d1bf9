package com.alibaba.lightapp.runtime.core;

/** Runtime flags of the light-app core; bit 1 asks the web core to be told of host events. */
public final class Core {
    private static volatile int sFlags;

    private Core() {
    }

    public static int getFlags() {
        return sFlags;
    }

    public static void setFlags(int flags) {
        sFlags = flags;
    }
}
