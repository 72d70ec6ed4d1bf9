package com.alibaba.alimei.framework.model;

/**
 * A mail account signed in on this device: its local id and address.
 */
public class UserAccountModel {
    private final long id;
    private final String accountName;

    public UserAccountModel(long id, String accountName) {
        this.id = id;
        this.accountName = accountName;
    }

    public long getId() {
        return id;
    }
}
