package com.alibaba.dingtalk.dingtalkframework.api.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The raw key/value config the framework hands to a config holder (values as pushed: numbers or strings).
 */
public class RawConfig {
    private final Map<String, Object> values = new HashMap<>();

    public RawConfig(Map<String, ?> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    /** The value under key as an int, or def when it is missing or not a number. */
    public Integer getInt(String key, Integer def) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    /** The value under key as text, or null when it is missing. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
