package com.alibaba.android.user.contact.homepage.v3.model;

/**
 * An organisation as the contacts home shows it.
 */
public class OrgComposite {
    public long orgId;
}
