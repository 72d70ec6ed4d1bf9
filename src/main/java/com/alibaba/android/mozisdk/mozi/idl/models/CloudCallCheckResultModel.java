package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * The server's answer to a cloud call check: code 0 lets the call start; otherwise a pop-up
 * message (JSON with "msg"), its alert type and the page it links to.
 */
public final class CloudCallCheckResultModel {
    public Integer code;
    public String popUpMsg;
    public String alertType;
    public String url;
    public String mobileUrl;
}
