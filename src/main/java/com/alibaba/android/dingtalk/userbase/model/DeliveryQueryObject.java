package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.DeliveryQueryModel;

/** A content query of the delivery-plan service: the resource position and its organisation. */
public class DeliveryQueryObject {
    public String resId;
    public long orgId;

    public DeliveryQueryModel toIdl() {
        DeliveryQueryModel model = new DeliveryQueryModel();
        model.resId = resId;
        model.orgId = orgId;
        return model;
    }
}
