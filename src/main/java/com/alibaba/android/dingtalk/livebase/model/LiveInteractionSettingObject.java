package com.alibaba.android.dingtalk.livebase.model;

public class LiveInteractionSettingObject {
    public boolean disableComment;
    public boolean disableSyncGroupMsg;
    public boolean disableThumbup;
    public boolean enableWaterMask;
}
