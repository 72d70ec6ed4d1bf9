package com.alibaba.android.dingtalkbase.net.dev.model;

/**
 * A logged push message, its body as JSON text.
 */
public class NetPushDetailDO extends BaseNetDO {
    private static final long serialVersionUID = 1L;

    public String objectJsonStr;
}
