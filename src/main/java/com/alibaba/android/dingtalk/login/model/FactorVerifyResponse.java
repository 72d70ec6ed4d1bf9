package com.alibaba.android.dingtalk.login.model;

/** The server's answer to a verified identity factor. */
public class FactorVerifyResponse {
    public String token;
}
