package com.alibaba.dingtalk.holmesinterface;

/**
 * One key/value of a diagnostics record, as handed to the native Holmes library.
 */
public class HolmesKeyValuePair {
    public String key;
    public String value;

    public HolmesKeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
