/*
 * Severity of a Holmes diagnostics record: info or error.
 */
package com.alibaba.dingtalk.holmesinterface;

public enum HolmesLevel {
    HolmesLevelInfo,
    HolmesLevelError
}
