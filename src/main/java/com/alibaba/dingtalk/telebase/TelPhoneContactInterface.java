package com.alibaba.dingtalk.telebase;

/**
 * The phone contacts side of the teleconference module; set up when the application starts.
 */
public class TelPhoneContactInterface {
    private static final TelPhoneContactInterface INSTANCE = new TelPhoneContactInterface();

    private boolean created;

    public static TelPhoneContactInterface getInstance() {
        return INSTANCE;
    }

    public void onApplicationCreate() {
        created = true;
    }
}
