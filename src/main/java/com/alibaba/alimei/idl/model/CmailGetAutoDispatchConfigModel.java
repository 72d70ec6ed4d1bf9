package com.alibaba.alimei.idl.model;

/**
 * An organisation's mail dispatch limit: whether it is on and how many mailboxes it allows.
 */
public class CmailGetAutoDispatchConfigModel {
    public boolean isLimit;
    public int remainCount;
}
