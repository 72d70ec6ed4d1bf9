package com.alibaba.android.dingtalk.userbase.model;

/**
 * An organisation as a profile carries it.
 */
public class OrgInfoObject {
    public long orgId;
    /** The organisation's industry, as a numeric code. */
    public int industryCode;
}
