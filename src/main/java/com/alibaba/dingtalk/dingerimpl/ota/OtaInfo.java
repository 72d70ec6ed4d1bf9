package com.alibaba.dingtalk.dingerimpl.ota;

/**
 * A firmware upgrade the H5 page asked for: the device, target version, whether it is forced, the
 * battery level it needs, "ble" or "wifi" transfer and the offset an interrupted one resumes from.
 */
public class OtaInfo {
    public long deviceId;
    public boolean forceUpgrade;
    public String version;
    public int batteryCondition;
    public String type;
    public int offset;
}
