package com.alibaba.android.mozisdk.mozi.idl.models;

/** One user on one device, as the conference server names them. */
public final class UserDeviceDTO {
    public String uid;
    public String deviceId;
}
