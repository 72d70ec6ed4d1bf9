package com.alibaba.android.teleconf.mozi.biz;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziActionInfoModel;

/**
 * What to do locally when the user lacks a paid function: the server's action for it.
 */
public class PrivilegeAction {
    public final MoziActionInfoModel actionInfo;

    public PrivilegeAction(MoziActionInfoModel actionInfo) {
        this.actionInfo = actionInfo;
    }
}
