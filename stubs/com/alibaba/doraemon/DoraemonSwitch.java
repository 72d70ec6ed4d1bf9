// Stands in for the app framework's (com.alibaba.doraemon) remote switch/A-B service: no remote values, so each answer is the caller's default (or off).
package com.alibaba.doraemon;

public final class DoraemonSwitch {
    private DoraemonSwitch() {
    }

    public static String getAbKeyString(String module, String key, String defaultValue) {
        return defaultValue;
    }

    public static boolean isFeatureOpen(String module, String key, boolean defaultValue) {
        return defaultValue;
    }

    public static boolean isBitmapRecycleForbidden() {
        return false;
    }

    public static boolean isJiRongEnable() {
        return false;
    }
}
