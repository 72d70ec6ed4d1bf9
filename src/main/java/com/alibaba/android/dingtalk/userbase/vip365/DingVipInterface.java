package com.alibaba.android.dingtalk.userbase.vip365;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The paid membership's entry. The base (no membership module, no billing) answers unpaid: the
 * user holds no benefit.
 */
public class DingVipInterface extends BaseIMPlugin {
    public DingVipInterface() {
    }

    public static DingVipInterface getInstance() {
        return ModuleManager.getInstance().getModule(DingVipInterface.class);
    }

    public static DingVipInterface getInterfaceImpl() {
        return getInstance();
    }

    /** Whether the user's membership holds the benefit; unpaid in the base. */
    public boolean hasBenefit(DingtalkVipBenefit benefit) {
        return false;
    }

    /** Whether the user is a VIP member: billing answers unpaid, so never. */
    public boolean isVip() {
        return false;
    }
}
