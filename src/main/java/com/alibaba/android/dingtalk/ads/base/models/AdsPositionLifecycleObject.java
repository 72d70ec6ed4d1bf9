package com.alibaba.android.dingtalk.ads.base.models;

/** When a position ends: a bit mask of AdsLifecycleType values (1 << value). */
public class AdsPositionLifecycleObject {
    public int lifecycle;
}
