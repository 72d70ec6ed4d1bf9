package com.alibaba.alimei.idl.model;

/**
 * An organisation's mail domain: how many mailboxes it has.
 */
public class OrgEmailDomainInfo {
    public int totalCount;
}
