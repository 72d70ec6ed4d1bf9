package com.alibaba.android.mozisdk.conf.service;

/** The conference's conflock service, as the session hands it to the screens. */
public interface ConfLockService extends ApiService {
}
