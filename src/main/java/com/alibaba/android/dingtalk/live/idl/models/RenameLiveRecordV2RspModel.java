package com.alibaba.android.dingtalk.live.idl.models;

/** Reply to renaming a live record: an optional message to show. */
public class RenameLiveRecordV2RspModel {
    public String toastMsg;
}
