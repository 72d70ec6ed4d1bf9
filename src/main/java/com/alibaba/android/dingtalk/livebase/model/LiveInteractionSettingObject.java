/*
 * Serializable holder of four boolean interaction flags; each is false unless set.
 */
package com.alibaba.android.dingtalk.livebase.model;

import java.io.Serializable;

public class LiveInteractionSettingObject implements Serializable {
    public boolean disableComment;
    public boolean disableSyncGroupMsg;
    public boolean disableThumbup;
    public boolean enableWaterMask;
}
