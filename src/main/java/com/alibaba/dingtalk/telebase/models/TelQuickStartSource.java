package com.alibaba.dingtalk.telebase.models;

/**
 * Where a one-tap call was started from.
 */
public enum TelQuickStartSource {
    MSG_CHAT
}
