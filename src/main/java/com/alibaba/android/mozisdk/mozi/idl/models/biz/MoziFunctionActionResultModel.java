package com.alibaba.android.mozisdk.mozi.idl.models.biz;

/**
 * The server's answer to a function action: the message to show the user.
 */
public class MoziFunctionActionResultModel {
    public String alertMessage;
}
