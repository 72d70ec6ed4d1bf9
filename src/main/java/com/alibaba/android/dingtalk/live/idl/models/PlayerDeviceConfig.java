package com.alibaba.android.dingtalk.live.idl.models;

import java.io.Serializable;

/** Player settings the server sends for this device: second background color and hardware decoding. */
public class PlayerDeviceConfig implements Serializable {
    public String backgroundColorSecond;
    public String hardwareDecodeConfig;
}
