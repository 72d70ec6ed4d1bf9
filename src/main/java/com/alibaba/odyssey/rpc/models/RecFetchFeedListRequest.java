package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

import java.util.List;

/** Wire model of the feed recommendation service (RecommendFeedI). */
public final class RecFetchFeedListRequest implements Marshal {
    public Long tenantId;
    public List<String> itemIds;

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
