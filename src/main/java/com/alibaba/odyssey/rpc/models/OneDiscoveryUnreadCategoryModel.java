package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

/** Wire model of the discovery category service: a category (and sub-category) with its unread count. */
public final class OneDiscoveryUnreadCategoryModel implements Marshal {
    public String categoryId;
    public String subCategoryId;
    public Integer unreadCount;

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
