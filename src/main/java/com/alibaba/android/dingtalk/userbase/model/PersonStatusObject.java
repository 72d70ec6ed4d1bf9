package com.alibaba.android.dingtalk.userbase.model;

/**
 * One personal status of a user: an emoji, a text, and the time window [st, et) it applies in,
 * optionally bound to an organisation.
 */
public class PersonStatusObject {
    public String icon;
    public String status;
    public long st;
    public long et;
    public Ext ext;

    /** The organisation a status belongs to (orgId 0: none). */
    public static class Ext {
        public long orgId;
    }
}
