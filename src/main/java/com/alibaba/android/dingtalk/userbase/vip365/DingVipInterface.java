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

    /**
     * Checks the benefit for the page context (params name the channel asking). The callback hears
     * granted only when the membership holds the benefit: unpaid in the base, so denied.
     */
    public void checkBenefit(android.content.Context context, DingtalkVipBenefit benefit,
                             java.util.Map<String, String> params, VipBenefitStatusCallback callback) {
        if (callback == null) {
            return;
        }
        if (hasBenefit(benefit)) {
            callback.onVipBenefitGranted();
        } else {
            callback.onVipBenefitDenied();
        }
    }

    // chat emotions
    /** Opens the membership page for the benefit; params name the channel asking. */
    public void openVipPage(android.content.Context context, DingtalkVipBenefit benefit, java.util.Map<String, String> params) {
        String url = com.alibaba.doraemon.utils.UrlUtil.addParam("https://h5.app.example/vip365/index.html", "benefit", benefit.name());
        if (params != null) {
            for (java.util.Map.Entry<String, String> each : params.entrySet()) {
                url = com.alibaba.doraemon.utils.UrlUtil.addParam(url, each.getKey(), each.getValue());
            }
        }
        unnamed.SpmTracker.from(context).to(url);
    }
}
