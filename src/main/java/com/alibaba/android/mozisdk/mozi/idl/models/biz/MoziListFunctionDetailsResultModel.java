package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.util.List;

/**
 * The functions asked about, and the action offered when one is lacking.
 */
public class MoziListFunctionDetailsResultModel {
    public List<MoziFunctionDetailModel> functionDetailList;
    public MoziActionInfoModel actionInfo;
}
