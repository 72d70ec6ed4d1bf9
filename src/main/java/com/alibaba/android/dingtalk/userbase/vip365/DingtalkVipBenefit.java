package com.alibaba.android.dingtalk.userbase.vip365;

/** The benefits of the paid membership. */
public enum DingtalkVipBenefit {
    VIP_ICON,
    VIP_TEXT_EMOTION,
    SUPER_EMOTION
}
