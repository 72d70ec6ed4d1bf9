package com.alibaba.android.mozisdk.conf.service;

/**
 * The camera capture of this device in a conference; each member is added by the part whose
 * callers need it.
 */
public interface CaptureService {
    /** Whether the beautify filter is on for the captured video. */
    boolean isBeatifyEnabled();

    // teleconf plugin
    void setBeautifyEnabled(boolean enabled);
}
