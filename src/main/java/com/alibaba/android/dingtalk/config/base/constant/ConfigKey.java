package com.alibaba.android.dingtalk.config.base.constant;

/** Keys of the org-scoped (Lemon) configs. */
public enum ConfigKey {
}
