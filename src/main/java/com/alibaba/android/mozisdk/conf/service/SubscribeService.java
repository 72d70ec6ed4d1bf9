package com.alibaba.android.mozisdk.conf.service;

/** The conference's subscribe service, as the session hands it to the screens. */
public interface SubscribeService extends ApiService {
}
