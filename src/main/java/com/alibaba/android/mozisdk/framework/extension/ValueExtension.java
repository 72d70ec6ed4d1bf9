package com.alibaba.android.mozisdk.framework.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept by key beside a conference or member (a null value removes the key); each member is
 * added by the part whose callers need it.
 */
public class ValueExtension {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    // part 10
    public String getValue(String key) {
        return key == null ? null : values.get(key);
    }

    public void setValue(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
