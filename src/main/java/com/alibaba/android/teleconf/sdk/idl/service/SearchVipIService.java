package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.teleconf.sdk.idl.model.ContactNormalizedListModel;
import com.alibaba.android.teleconf.sdk.idl.model.SearchContactParam;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface SearchVipIService extends SClient {
    void searchContactCondition(SearchContactParam request, RequestHandler<ContactNormalizedListModel> handler);
}
