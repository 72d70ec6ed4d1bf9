/*
 * Looks up one ConfigKey's value for one org id, as a boolean or a string, with a caller-given
 * default.
 */
package com.alibaba.android.dingtalk.config.lemon.core;

import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;

/** Org-scoped config values. */
public interface ILemonConfig {
    boolean getLemonBooleanValue(ConfigKey configKey, long orgId, boolean defValue);

    String getLemonStringValue(ConfigKey configKey, long orgId, String defValue);
}
