// Stands in for the media engine's camera capture of this device in a conference: no camera or filter here; it keeps whether beautify is on.
package com.alibaba.android.mozisdk.conf.service;

public class CaptureServiceImpl implements CaptureService {
    private volatile boolean beautifyEnabled;

    @Override
    public boolean isBeatifyEnabled() {
        return beautifyEnabled;
    }

    @Override
    public void setBeautifyEnabled(boolean enabled) {
        beautifyEnabled = enabled;
    }
}
