package com.alibaba.android.user.dynamic.data;

/**
 * A dynamic element that shows an organisation in the contacts page (element 1001).
 */
public class DynamicContactOrgObject implements IDynamicOject {
    public long orgId;
}
