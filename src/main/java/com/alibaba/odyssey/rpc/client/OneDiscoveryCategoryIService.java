/*
 * Declares asynchronous remote calls for discovery categories: all categories, unread categories
 * and category agents. Each method takes a request model, returns nothing, and delivers its typed
 * result later through the given RequestHandler.
 */
package com.alibaba.odyssey.rpc.client;

import com.alibaba.odyssey.rpc.models.OneDiscoveryCategoryAgentRequest;
import com.alibaba.odyssey.rpc.models.OneDiscoveryCategoryAgentResult;
import com.alibaba.odyssey.rpc.models.OneDiscoveryCategoryRequest;
import com.alibaba.odyssey.rpc.models.OneDiscoveryCategoryResult;
import com.alibaba.odyssey.rpc.models.OneDiscoveryUnreadCategoryRequest;
import com.alibaba.odyssey.rpc.models.OneDiscoveryUnreadCategoryResult;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

public interface OneDiscoveryCategoryIService extends SClient {
    void getAllCategory(OneDiscoveryCategoryRequest oneDiscoveryCategoryRequest, RequestHandler<OneDiscoveryCategoryResult> handler);

    void getAllUnreadCategory(OneDiscoveryUnreadCategoryRequest oneDiscoveryUnreadCategoryRequest, RequestHandler<OneDiscoveryUnreadCategoryResult> handler);

    /**
     * OneDiscoveryCategoryAgentRequest declares no fields, so this call sends no parameters.
     */
    void getAllCategoryAgent(OneDiscoveryCategoryAgentRequest request, RequestHandler<OneDiscoveryCategoryAgentResult> handler);

}
