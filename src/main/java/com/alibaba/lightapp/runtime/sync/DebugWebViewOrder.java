package com.alibaba.lightapp.runtime.sync;

/** A web debugging order sent to the device: devType 0 debugs every page, others only outside the company domains. */
public class DebugWebViewOrder {
    public int devType;
}
