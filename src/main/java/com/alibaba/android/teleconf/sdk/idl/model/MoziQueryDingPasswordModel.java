package com.alibaba.android.teleconf.sdk.idl.model;

/**
 * Asks the server what a ding password (a token copied to the clipboard) stands for.
 */
public final class MoziQueryDingPasswordModel {
    public String dingPassword;
}
