package com.alibaba.android.dingtalk.userbase.model;

/** The user's value of one extra profile field of an organisation. */
public class OrgExtPropertyObject implements java.io.Serializable {
    public String itemName;
    public String itemValue;
    public OrgExtFieldObject orgExtFieldObject;
}
