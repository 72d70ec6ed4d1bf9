package com.alibaba.android.teleconf.sdk.idl.service;

import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Teleconference config service client: the conference config (switches, member limit, business
 * numbers) as JSON text; the call answers through its RequestHandler.
 */
@AppName("DD")
public interface TeleConfConfigIService extends SClient {
    void getConfConfig(RequestHandler<String> callback);
}
