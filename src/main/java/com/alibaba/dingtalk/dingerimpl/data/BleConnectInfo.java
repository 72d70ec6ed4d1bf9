package com.alibaba.dingtalk.dingerimpl.data;

/**
 * The device a connect request asks for: its sn, ids and type.
 */
public class BleConnectInfo {
    public long deviceId;
    public int devType;
    public long devServeId;
    public String sn;
}
