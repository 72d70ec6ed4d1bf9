package com.alibaba.android.mozisdk.conf.service;

/**
 * A service a conference session offers its callers through IConfSession.getAPI.
 */
public interface ApiService {
}
