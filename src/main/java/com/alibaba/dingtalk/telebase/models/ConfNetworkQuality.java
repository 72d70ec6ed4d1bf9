package com.alibaba.dingtalk.telebase.models;

/**
 * The network quality of the current conference.
 */
public class ConfNetworkQuality {
}
