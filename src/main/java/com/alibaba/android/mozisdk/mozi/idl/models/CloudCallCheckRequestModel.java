package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

/**
 * Asks the conference server whether a cloud call from a business number to the callees may start.
 */
public final class CloudCallCheckRequestModel {
    public String bizNumber;
    public List<MoziConfUserModel> calleeList;
    public String extInfo;
}
