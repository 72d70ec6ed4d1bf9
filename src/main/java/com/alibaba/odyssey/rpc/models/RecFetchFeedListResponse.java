package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

import java.util.List;

/** Wire model of the feed recommendation service (RecommendFeedI). */
public final class RecFetchFeedListResponse implements Marshal {
    public List<RecFeedDetail> feeds;
    public String traceId;

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
