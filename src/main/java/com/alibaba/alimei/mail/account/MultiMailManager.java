package com.alibaba.alimei.mail.account;

/**
 * The mail accounts signed in on this device and which one is in use.
 */
public final class MultiMailManager {

    private static final MultiMailManager INSTANCE = new MultiMailManager();

    private String currentAccountName;

    public static MultiMailManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getCurrentAccountName() {
        return currentAccountName;
    }
}
