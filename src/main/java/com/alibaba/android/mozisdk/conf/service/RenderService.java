package com.alibaba.android.mozisdk.conf.service;

/** The conference's render service, as the session hands it to the screens. */
public interface RenderService extends ApiService {
}
