package com.alibaba.android.dingtalkbase.net.dev.model;

import com.alibaba.fastjson.JSON;

/**
 * A logged RPC call: its headers, request and response as JSON text, its result code and how long
 * it took.
 */
public class NetRpcDetailDO extends BaseNetDO {
    private static final long serialVersionUID = 1L;

    public String headers;
    public String request;
    public String response;
    public int code;
    public long cost;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
