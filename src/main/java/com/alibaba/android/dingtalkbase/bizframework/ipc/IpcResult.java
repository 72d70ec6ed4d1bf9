package com.alibaba.android.dingtalkbase.bizframework.ipc;

/**
 * A result handed back across processes: one value.
 */
public class IpcResult {
    private final Object value;

    public IpcResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
