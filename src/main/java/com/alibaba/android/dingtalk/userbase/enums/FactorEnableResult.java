package com.alibaba.android.dingtalk.userbase.enums;

/** Whether an identity factor can be offered on this account and device. */
public enum FactorEnableResult {
    Enable,
    NotSet,
    NotSupported
}
