package com.alibaba.android.teleconf.sdk.idl.model;

/**
 * The server's answer to a ding password: a code, its cause, and the URL the password stands for.
 */
public final class MoziQueryDingPasswordResultModel {
    public Integer code;
    public String cause;
    public String content;
}
