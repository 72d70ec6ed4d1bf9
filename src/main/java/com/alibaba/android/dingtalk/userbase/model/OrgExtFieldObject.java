package com.alibaba.android.dingtalk.userbase.model;

/** An organisation's extra profile field, named by its item key. */
public class OrgExtFieldObject implements java.io.Serializable {
    public String itemKey;
}
