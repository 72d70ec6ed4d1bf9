/*
 * Serializable holder for one device's reported status: owning account, device id, version, audio
 * status, file id, duration, battery percentage, storage figures, name and serial.
 */
package com.alibaba.dingtalk.dingerimpl.data;

import java.io.Serializable;

public class DingerDeviceStatus implements Serializable {
    public String accountId;
    public int accountType;
    public long deviceId;
    public String version;
    public String audio_status;
    public String fid;
    public int duration;
    public int battery_percent;
    public int storage_remain;
    public int storage_total_size;
    public String deviceName;
    public String sn;
}
