package com.alibaba.android.dingtalkbase.net.dev.model;

import java.io.Serializable;

/**
 * One logged network entry (an RPC call or a push), keyed by its api or topic name.
 */
public class BaseNetDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String key;
    public long time;

    public String getKey() {
        return key;
    }
}
