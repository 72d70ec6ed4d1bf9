package com.alibaba.android.dingtalkim.badge.rpc.idl.model;

/**
 * Asks for the badges of one tab (source key); an org tab names its org.
 */
public class GetBadgeParam {
    public String sourceKey;
    public Long orgId;
}
