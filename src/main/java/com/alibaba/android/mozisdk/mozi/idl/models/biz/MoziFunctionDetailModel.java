package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.util.Map;

/**
 * A paid function's state for this user: status (1 available, 2 needs an upgrade, 0 not
 * available), its limits, what to show and do when it is lacking.
 */
public class MoziFunctionDetailModel {
    public static final int STATUS_UNAVAILABLE = 0;
    public static final int STATUS_AVAILABLE = 1;
    public static final int STATUS_NEED_UPGRADE = 2;

    public String functionId;
    public int status;
    /** Shown beside the function (e.g. the device already in the conference). */
    public String decoratorText;
    /** The function's limits by key (e.g. "multi_device_join_max"). */
    public Map<String, String> attributes;
    /** The action per function key. */
    public Map<String, MoziActionInfoModel> conditionalActionInfo;
    public MoziPurchaseGuideModel purchaseGuideModel;
}
