package com.alibaba.android.dingtalk.userbase.vip365;

/** The answer of a benefit check: granted, denied, or failed with a code and reason. */
public interface VipBenefitStatusCallback {
    void onVipBenefitGranted();

    void onVipBenefitDenied();

    void onVipBenefitException(String code, String reason);
}
