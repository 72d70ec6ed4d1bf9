package com.alibaba.alimei.idl.model;

/**
 * The answer to a change of an organisation's mail dispatch limit.
 */
public class CmailSetAutoDispatchConfigModel {
    public boolean success;
}
