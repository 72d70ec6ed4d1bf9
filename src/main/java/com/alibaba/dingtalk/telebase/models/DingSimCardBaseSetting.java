package com.alibaba.dingtalk.telebase.models;

/**
 * The user's SIM-card call setting.
 */
public class DingSimCardBaseSetting {
}
