package com.alibaba.android.mozisdk.bean;

/**
 * What the running app tells of itself to the conference engine.
 */
public interface AppRuntimeService {
    /** Whether the app runs as a 64-bit process. */
    boolean is64Bit();
}
