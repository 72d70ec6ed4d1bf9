package com.alibaba.dingtalk.dingerimpl.wifi;

/**
 * Why joining the recorder's hotspot failed.
 */
public enum WifiError {
    Timeout, RequestLimited, Unavailable, WifiManagerNull, SetWifiEnabledException, AddNetworkError,
    EnableNetworkError, OpenApError
}
